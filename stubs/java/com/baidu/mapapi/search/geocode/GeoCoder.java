// Stand-in for Baidu search SDK com.baidu.mapapi.search.geocode.GeoCoder: geocoding over the places of /stub_places.json.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.stub.StubPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * The place of the option's city whose name or address shares the longest run of characters with
     * the address (at least two); RESULT_NOT_FOUND when none. Answered on the main looper.
     */
    public void geocode(GeoCodeOption option) {
        StubPlaces.Place best = null;
        int bestScore = 1;
        String address = option.address != null ? option.address : "";
        for (StubPlaces.Place place : StubPlaces.all()) {
            if (!place.inCity(option.city)) {
                continue;
            }
            int score = Math.max(commonRun(address, place.name), commonRun(address, place.address));
            if (score > bestScore) {
                best = place;
                bestScore = score;
            }
        }
        final GeoCodeResult result = new GeoCodeResult(best != null ? best.location : null);
        StubPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    /**
     * The address detail and formatted address of the place nearest to the point, and all places
     * nearest first.
     * Answered on the main looper.
     */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        List<StubPlaces.Place> sorted = StubPlaces.byDistance(option.location);
        ReverseGeoCodeResult.AddressComponent detail = null;
        String address = null;
        List<PoiInfo> poiList = null;
        if (!sorted.isEmpty()) {
            StubPlaces.Place nearest = sorted.get(0);
            detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = nearest.province;
            detail.city = nearest.city;
            detail.district = nearest.district;
            detail.street = nearest.street;
            detail.streetNumber = nearest.streetNumber;
            address = nearest.province + nearest.city + nearest.district + nearest.address;
            poiList = new ArrayList<PoiInfo>(sorted.size());
            for (StubPlaces.Place place : sorted) {
                poiList.add(place.toPoiInfo());
            }
        }
        LatLng point = option.location;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(detail, address, point, poiList);
        StubPlaces.post(() -> {
            if (!destroyed && listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    /** Results still pending are dropped. */
    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /** Length of the longest run of characters found in both strings. */
    private static int commonRun(String a, String b) {
        int best = 0;
        int[] previous = new int[b.length() + 1];
        for (int i = 1; i <= a.length(); i++) {
            int[] current = new int[b.length() + 1];
            for (int j = 1; j <= b.length(); j++) {
                if (a.charAt(i - 1) == b.charAt(j - 1)) {
                    current[j] = previous[j - 1] + 1;
                    best = Math.max(best, current[j]);
                }
            }
            previous = current;
        }
        return best;
    }
}
