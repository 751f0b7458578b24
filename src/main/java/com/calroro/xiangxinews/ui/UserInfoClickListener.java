/*
 * Passes clicks to MineFragment.gotoActivity, which starts UserInfoEditActivity for a result with
 * REQUEST_USER_INFO.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
    final MineFragment owner;

    UserInfoClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoActivity(v);
    }
}
