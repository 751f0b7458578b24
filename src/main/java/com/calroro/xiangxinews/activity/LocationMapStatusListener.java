/*
 * Reacts only when a map move finishes. The listeners that move or zoom the map in code clear
 * followLocation first, so that one finish is skipped. Any other finished move looks up the new
 * map centre, updating the name text, and shows the loading indicator if it is idle.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

class LocationMapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    final LocationActivity activity;

    LocationMapStatusListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        if (this.activity.followLocation) {
            LatLng latLng = new LatLng(mapStatus.target.latitude, mapStatus.target.longitude);
            this.activity.reverseGeocode(latLng, true);
            if (this.activity.loadingView != null && this.activity.loadingView.getVisibility() == View.GONE) {
                this.activity.handler.sendEmptyMessageDelayed(1, 0);
            }
        } else {
            // Re-armed here so the next drag by the user is followed again.
            this.activity.followLocation = true;
        }
    }
}
