// Stand-in for Baidu map SDK com.baidu.mapapi.map.Overlay: something drawn on a BaiduMap, removable.
package com.baidu.mapapi.map;

public abstract class Overlay {
    /** The map holding this overlay, null once removed. */
    BaiduMap map;

    Overlay() {
    }

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}
