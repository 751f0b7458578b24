package com.calroro.xiangxinews.ui;

import android.view.View;

/**
 * Opens UserInfoEditActivity for a result through gotoActivity, which matches the view id.
 */
class MenuBtn2ClickListener implements View.OnClickListener {
    final MineFragment owner;

    MenuBtn2ClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoActivity(v);
    }
}
