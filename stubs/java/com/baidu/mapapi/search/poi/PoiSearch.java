// Stand-in for Baidu search SDK com.baidu.mapapi.search.poi.PoiSearch: place search over /stub_places.json.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.stub.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    /** Places per page. */
    static final int PAGE_SIZE = 10;

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places of the city whose name or address contains the keyword, page pageNum (from 0) of 10;
     * RESULT_NOT_FOUND when the page is empty. Answered on the main looper.
     */
    public void searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> matches = new ArrayList<PoiInfo>();
        String keyword = option.keyword != null ? option.keyword : "";
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (place.inCity(option.city) && (place.name.contains(keyword) || place.address.contains(keyword))) {
                matches.add(place.toPoiInfo());
            }
        }
        int from = Math.max(0, option.pageNum) * PAGE_SIZE;
        List<PoiInfo> page = from < matches.size()
                ? new ArrayList<PoiInfo>(matches.subList(from, Math.min(matches.size(), from + PAGE_SIZE)))
                : null;
        final PoiResult result = new PoiResult(page);
        StubPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiResult(result);
            }
        });
    }

    /** The place with the uid, RESULT_NOT_FOUND when there is none. Answered on the main looper. */
    public void searchPoiDetail(PoiDetailSearchOption option) {
        StubPlaces.Place place = StubPlaces.byUid(option.poiUid);
        final PoiDetailResult result = new PoiDetailResult(place != null ? place.toPoiInfo() : null);
        StubPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetPoiDetailResult(result);
            }
        });
    }

    /** Results still pending are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
