// Stand-in for Baidu search SDK com.baidu.mapapi.search.sug.SuggestionSearch: name suggestions over /stub_places.json.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.stub.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Places whose name contains the keyword, those of the option's city first. No match gives
     * RESULT_NOT_FOUND and a null list. Answered on the main looper.
     */
    public void requestSuggestion(SuggestionSearchOption option) {
        String keyword = option.keyword != null ? option.keyword : "";
        List<SuggestionInfo> inCity = new ArrayList<SuggestionInfo>();
        List<SuggestionInfo> elsewhere = new ArrayList<SuggestionInfo>();
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (place.name.contains(keyword)) {
                SuggestionInfo info = new SuggestionInfo();
                info.key = place.name;
                info.city = place.city;
                info.district = place.district;
                (place.inCity(option.city) ? inCity : elsewhere).add(info);
            }
        }
        inCity.addAll(elsewhere);
        final SuggestionResult result = new SuggestionResult(inCity);
        StubPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
    }

    /** Results still pending are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
