package com.calroro.xiangxinews.ui;

import android.view.View;

/**
 * Manual update check. An UpdateResultListener is passed before the final call, and that listener
 * reports the outcome.
 */
class CheckUpdateClickListener implements View.OnClickListener {
    final MineFragment owner;

    CheckUpdateClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        com.umeng.update.c.d(false);
        com.umeng.update.c.a(new UpdateResultListener(this));
        com.umeng.update.c.c(owner.getActivity());
    }
}
