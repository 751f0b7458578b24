/*
 * Zooms the activity's map in on click. It first sets followLocation to false, so the manual zoom
 * is recorded before the map changes.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import com.calroro.xiangxinews.network.MapHelper;

/**
 * 地图放大
 */
class LocationZoomInClickListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationZoomInClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.followLocation = false;
        MapHelper.zoomIn(activity.mapView);
    }
}
