// Stand-in for Baidu search SDK com.baidu.mapapi.search.core.PoiInfo: one place of a search answer.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String city;
    public String uid;
    public LatLng location;
}
