/*
 * Dismisses the soft keyboard when the map is tapped. Taps on map points of interest return false
 * and are left unhandled here.
 */
package com.calroro.xiangxinews.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class LocationMapClickListener implements BaiduMap.OnMapClickListener {
    final LocationActivity activity;

    LocationMapClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        this.activity.hideKeyboard(this.activity);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
