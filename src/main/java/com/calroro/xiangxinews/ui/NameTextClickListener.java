/*
 * Sends a tap on the name text to login. updateLoggedInView and LogoutConfirmListener switch
 * whether it is clickable.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

class NameTextClickListener implements View.OnClickListener {
    final MineFragment owner;

    NameTextClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoLogin();
    }
}
