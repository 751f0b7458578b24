/*
 * Hides the video screen's volume and brightness overlay on any message, ignoring the message
 * contents.
 */
package com.calroro.xiangxinews.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class VideoViewHideHandler extends Handler {
    final VideoViewActivity activity;

    VideoViewHideHandler(VideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.operationVolumeBrightness.setVisibility(View.GONE);
    }
}
