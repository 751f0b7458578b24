/*
 * Closes the settings screen when its back control is clicked, returning to the activity beneath
 * it.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class AppSettingBackListener implements View.OnClickListener {
    final AppSettingActivity activity;

    AppSettingBackListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
