/*
 * Persists the news feed switch as the string "1" or "0" under KEYNewsfeeds each time it changes,
 * the same string format the update-check switch uses.
 */
package com.calroro.xiangxinews.activity;

import android.widget.CompoundButton;

import com.ab.util.AbSharedUtil;

class NewsfeedsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingActivity activity;

    NewsfeedsCheckListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            AbSharedUtil.putString(this.activity, "KEYNewsfeeds", "1");
        } else {
            AbSharedUtil.putString(this.activity, "KEYNewsfeeds", "0");
        }
    }
}
