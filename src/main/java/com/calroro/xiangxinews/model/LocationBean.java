/*
 * Carries one place's address parts, coordinates and fix details such as radius, speed and
 * direction in private fields set one by one. Getters exist only for latitude, longitude, locName,
 * addStr and city.
 */
package com.calroro.xiangxinews.model;

/**
 * A place: a location fix, a suggestion or a point of interest from the map search.
 */
public class LocationBean implements Cloneable {
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNum;
    private String locName;
    private String addStr;
    private String uid;
    private String time;
    private double latitude;
    private double longitude;
    private int locType;
    private float radius;
    private float speed;
    private int satellite;
    private float direction;
    private int operators;

    /**
     * Object.clone copies every field; all are primitives or immutable Strings, so the copy shares
     * nothing that can change.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Unreachable because the class implements Cloneable; rethrowing as AssertionError
            // keeps clone's signature free of the checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Autoboxes the primitive field, so the result is never null; an unset bean returns 0.0.
     */
    public Double getLatitude() {
        return latitude;
    }

    /**
     * No range check: any double, including values outside plus or minus 90, is stored as given.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Same as getLatitude: boxed, never null, 0.0 until set.
     */
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocName() {
        return locName;
    }

    public void setLocName(String locName) {
        this.locName = locName;
    }

    public String getAddStr() {
        return addStr;
    }

    public void setAddStr(String addStr) {
        this.addStr = addStr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setStreetNum(String streetNum) {
        this.streetNum = streetNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSatellite(int satellite) {
        this.satellite = satellite;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void setOperators(int operators) {
        this.operators = operators;
    }
}
