/*
 * Shows the video screen's toolbar whenever the media controller appears, matching
 * VideoViewHiddenListener.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

class VideoViewShownListener implements MediaController.OnShownListener {
    final VideoViewActivity activity;

    VideoViewShownListener(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        activity.toolbar.setVisibility(View.VISIBLE);
    }
}
