/*
 * Returns true to consume every long press on the video web view screen, so default long-press
 * handling does not run.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class VideoWebViewLongClickListener implements View.OnLongClickListener {
    final VideoWebViewActivity activity;

    VideoWebViewLongClickListener(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
