/*
 * Runs the activity's city search on click, but only when the search box holds some text other
 * than whitespace.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 搜索位置、查询
 */
class LocationSearchClickListener implements View.OnClickListener {
    final LocationActivity activity;

    LocationSearchClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // For example, a box holding only spaces trims to length 0 and is ignored.
        if (activity.searchEdit.getText().toString().trim().length() <= 0) return;
        activity.searchCity();
    }
}
