/*
 * Shows the fullscreen screen's toolbar whenever the media controller appears, pairing with
 * VideoFullscreenHiddenListener, which hides it again.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

import io.vov.vitamio.widget.MediaController;

class VideoFullscreenShownListener implements MediaController.OnShownListener {
    final VideoFullscreenActivity activity;

    VideoFullscreenShownListener(VideoFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        activity.toolbar.setVisibility(View.VISIBLE);
    }
}
