package com.calroro.xiangxinews.ui;

import android.view.View;

/**
 * Opens AppSettingActivity through gotoActivity, which picks the screen by view id.
 */
class MenuBtn3ClickListener implements View.OnClickListener {
    final MineFragment owner;

    MenuBtn3ClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoActivity(v);
    }
}
