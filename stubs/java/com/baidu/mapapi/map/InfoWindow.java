// Stand-in for Baidu map SDK com.baidu.mapapi.map.InfoWindow: a bubble image shown above a point (draws nothing).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    /** Passed by the callers, never implemented by them: declares no method. */
    public interface OnInfoWindowClickListener {
    }

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
    }
}
