/*
 * Once the fullscreen player has prepared its media, playback speed is set to normal, 1.0, and the
 * controller's file name display is turned off.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class VideoFullscreenPreparedListener implements io.vov.vitamio.MediaPlayer.OnPreparedListener {
    final VideoFullscreenActivity activity;

    VideoFullscreenPreparedListener(VideoFullscreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(io.vov.vitamio.MediaPlayer mp) {
        mp.setPlaybackSpeed(1.0f);
        activity.mediaController.setFileNameVisibility(View.GONE);/* 视频文件名隐藏起来 */
    }
}
