// Stand-in for Baidu search SDK com.baidu.mapapi.search.poi.PoiResult: one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> allPoi;

    /** A null or empty page is RESULT_NOT_FOUND with no list. */
    PoiResult(List<PoiInfo> page) {
        boolean found = page != null && !page.isEmpty();
        allPoi = found ? page : null;
        error = found ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
