// Stand-in for Baidu map SDK com.baidu.mapapi.map.Marker: an icon at a point on the map (draws nothing).
package com.baidu.mapapi.map;

public final class Marker extends Overlay {

    Marker() {
    }

    public void setIcon(BitmapDescriptor icon) {
    }
}
