/*
 * Passes clicks to MineFragment.gotoActivity, whose matching case starts MyNewsBrokeActivity
 * without waiting for a result.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

class MyNewsBrokeClickListener implements View.OnClickListener {
    final MineFragment owner;

    MyNewsBrokeClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.gotoActivity(v);
    }
}
