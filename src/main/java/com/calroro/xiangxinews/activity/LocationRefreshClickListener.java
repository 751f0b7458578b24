/*
 * Starts a new location request on the activity each time the refresh view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 定位、刷新
 */
class LocationRefreshClickListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationRefreshClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.requestLocation();
    }
}
