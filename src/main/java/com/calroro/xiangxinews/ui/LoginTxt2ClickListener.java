package com.calroro.xiangxinews.ui;

import android.view.View;

/**
 * Tapping the points line opens login. It is made unclickable once logged in.
 */
class LoginTxt2ClickListener implements View.OnClickListener {
    final MineFragment owner;

    LoginTxt2ClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoLogin();
    }
}
