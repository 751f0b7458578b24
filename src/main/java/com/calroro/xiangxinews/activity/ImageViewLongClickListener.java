/*
 * Swallows long presses on the image screen's view. Returning true marks the press as handled, so
 * no default long-press action or context menu follows.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class ImageViewLongClickListener implements View.OnLongClickListener {
    final ImageViewActivity activity;

    ImageViewLongClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
