// Stand-in for Baidu search SDK com.baidu.mapapi.search.poi.PoiDetailResult: the details of one place.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    private final PoiInfo info;

    /** A null place is RESULT_NOT_FOUND. */
    PoiDetailResult(PoiInfo info) {
        this.info = info;
        error = info != null ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
    }

    public String getName() {
        return info != null ? info.name : null;
    }

    public String getAddress() {
        return info != null ? info.address : null;
    }

    public LatLng getLocation() {
        return info != null ? info.location : null;
    }

    public String getUid() {
        return info != null ? info.uid : null;
    }
}
