/*
 * Sends a tap on the points text to login. It is clickable only while nobody is logged in.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

class PointsTextClickListener implements View.OnClickListener {
    final MineFragment owner;

    PointsTextClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoLogin();
    }
}
