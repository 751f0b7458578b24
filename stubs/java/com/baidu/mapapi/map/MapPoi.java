// Stand-in for Baidu map SDK com.baidu.mapapi.map.MapPoi: a tapped map label (only named as a listener parameter).
package com.baidu.mapapi.map;

public final class MapPoi {
    MapPoi() {
    }
}
