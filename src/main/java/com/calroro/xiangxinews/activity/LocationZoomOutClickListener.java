/*
 * Zooms the map out on tap, first clearing followLocation so that the zoom's move does not trigger
 * a new lookup of the map centre.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import com.calroro.xiangxinews.network.MapHelper;

class LocationZoomOutClickListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationZoomOutClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.followLocation = false;
        MapHelper.zoomOut(this.activity.mapView);
    }
}
