/*
 * Receives Umeng share outcomes for the video web view screen: a completed share is logged with
 * its platform under the tag "plat", while errors and cancellations are ignored.
 */
package com.calroro.xiangxinews.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class VideoWebViewShareListener implements UMShareListener {
    final VideoWebViewActivity activity;

    VideoWebViewShareListener(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Log.d("plat", "platform" + platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
