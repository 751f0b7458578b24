/*
 * Consumes every long press on the view it is attached to by returning true, so no default
 * long-press handling follows.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 关于、拦截长按
 */
class AboutLongClickListener implements View.OnLongClickListener {
    final AboutActivity activity;

    AboutLongClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
