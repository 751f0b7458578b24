/*
 * Saves the settings screen's auto-login switch to shared preferences under KEYIsAutoLogin each
 * time the switch changes.
 */
package com.calroro.xiangxinews.activity;

import android.widget.CompoundButton;

import com.ab.util.AbSharedUtil;

class AutoLoginCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AppSettingActivity activity;

    AutoLoginCheckListener(AppSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stored as a real boolean, unlike the "1"/"0" strings the other settings switches write.
        AbSharedUtil.putBoolean(this.activity, "KEYIsAutoLogin", isChecked);
    }
}
