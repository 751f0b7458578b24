// Stand-in for Baidu search SDK com.baidu.mapapi.search.poi.PoiDetailSearchOption: the uid of a place to look up.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String poiUid;

    public PoiDetailSearchOption poiUid(String poiUid) {
        this.poiUid = poiUid;
        return this;
    }
}
