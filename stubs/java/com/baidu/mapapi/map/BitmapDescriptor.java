// Stand-in for Baidu map SDK com.baidu.mapapi.map.BitmapDescriptor: the image of a marker or info window (holds nothing, as the map draws nothing).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
