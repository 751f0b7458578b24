/*
 * Opens NodeSettingActivity for a result with request code 1, so the fragment's onActivityResult
 * gets the outcome under that code when the user returns.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.NodeSettingActivity;

class SettingClickListener implements View.OnClickListener {
    final NewsChannelFragment fragment;

    SettingClickListener(NewsChannelFragment newsChannelFragment) {
        fragment = newsChannelFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.activity,
                NodeSettingActivity.class), 1);
    }
}
