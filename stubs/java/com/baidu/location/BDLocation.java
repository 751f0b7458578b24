// Stand-in for Baidu location SDK com.baidu.location.BDLocation: one location fix.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    String province;
    String city;
    String district;
    String street;
    String time;
    double latitude;
    double longitude;
    int locType;
    int satelliteNumber;
    int operators;
    float radius;
    float speed;
    float direction;

    /**
     * Package-private and without setters, so only LocationClient fills a fix; the SDK's
     * BDLocation has a public constructor and setters.
     */
    BDLocation() {
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getTime() {
        return time;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return locType;
    }

    public int getSatelliteNumber() {
        return satelliteNumber;
    }

    public int getOperators() {
        return operators;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }
}
