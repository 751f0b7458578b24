// Stand-in for Baidu map SDK com.baidu.mapapi.map.InfoWindow: a bubble image shown above a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    /** Passed by the callers, never implemented by them: declares no method. */
    public interface OnInfoWindowClickListener {
    }

    final BitmapDescriptor bitmapDescriptor;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmapDescriptor = bitmapDescriptor;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
