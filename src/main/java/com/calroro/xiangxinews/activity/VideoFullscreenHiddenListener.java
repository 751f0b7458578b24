/*
 * Hides the fullscreen video screen's toolbar whenever the media controller hides, so both
 * disappear together; VideoFullscreenShownListener shows it again.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

class VideoFullscreenHiddenListener implements MediaController.OnHiddenListener {
    final VideoFullscreenActivity activity;

    VideoFullscreenHiddenListener(VideoFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHidden() {
        activity.toolbar.setVisibility(View.GONE);
    }
}
