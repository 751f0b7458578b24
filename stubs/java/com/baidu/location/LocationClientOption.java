// Stand-in for Baidu location SDK com.baidu.location.LocationClientOption: the settings of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    boolean isNeedAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }
}
