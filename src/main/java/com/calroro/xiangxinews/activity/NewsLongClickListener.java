/*
 * Returns true to consume every long press, so the view's default long-press handling does not
 * run.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class NewsLongClickListener implements View.OnLongClickListener {
    final NewsViewActivity activity;

    NewsLongClickListener(NewsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
