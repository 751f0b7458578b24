/*
 * Forwards each click to MineFragment.gotoActivity, which picks the activity to start from the
 * clicked view's id.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

class AboutClickListener implements View.OnClickListener {
    final MineFragment owner;

    AboutClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoActivity(v);
    }
}
