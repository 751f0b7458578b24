/*
 * Hides the video screen's toolbar whenever the media controller hides, so the two disappear
 * together.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

class VideoViewHiddenListener implements MediaController.OnHiddenListener {
    final VideoViewActivity activity;

    VideoViewHiddenListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHidden() {
        activity.toolbar.setVisibility(View.GONE);
    }
}
