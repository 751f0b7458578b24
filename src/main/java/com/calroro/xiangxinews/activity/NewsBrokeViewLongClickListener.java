/*
 * Returns true for every long press, consuming it so no default long-press handling runs on the
 * attached view.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 新爆料、拦截长按
 */
class NewsBrokeViewLongClickListener implements View.OnLongClickListener {
    final NewsBrokeViewActivity activity;

    NewsBrokeViewLongClickListener(NewsBrokeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
