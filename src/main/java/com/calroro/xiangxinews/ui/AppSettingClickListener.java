/*
 * Hands each click to MineFragment.gotoActivity, where the app setting entry's id selects
 * AppSettingActivity.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

class AppSettingClickListener implements View.OnClickListener {
    final MineFragment owner;

    AppSettingClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoActivity(v);
    }
}
