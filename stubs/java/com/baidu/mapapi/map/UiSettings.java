// Stand-in for Baidu map SDK com.baidu.mapapi.map.UiSettings: the map's gesture switches.
package com.baidu.mapapi.map;

public class UiSettings {
    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }
}
