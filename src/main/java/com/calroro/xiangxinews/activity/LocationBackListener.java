/*
 * Closes the location picker when its back control is tapped; no result is set here.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class LocationBackListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationBackListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
