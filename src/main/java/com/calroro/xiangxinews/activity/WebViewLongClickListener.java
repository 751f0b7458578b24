/*
 * Consumes long presses on the in-app browser view, so no default menu or action appears.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class WebViewLongClickListener implements View.OnLongClickListener {
    final WebViewActivity activity;

    WebViewLongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
