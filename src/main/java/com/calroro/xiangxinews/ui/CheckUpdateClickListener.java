/*
 * Starts an update check with the library's automatic popup turned off. UpdateResultListener then
 * decides, per status, whether to show the update dialog or a toast.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

import com.umeng.update.UmengUpdateAgent;

class CheckUpdateClickListener implements View.OnClickListener {
    final MineFragment owner;

    CheckUpdateClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // A fresh result listener is set on each click and replaces any one set before.
        UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this));
        UmengUpdateAgent.update(owner.getActivity());
    }
}
