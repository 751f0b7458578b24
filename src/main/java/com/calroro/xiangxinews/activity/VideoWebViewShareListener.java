package com.calroro.xiangxinews.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;

class VideoWebViewShareListener implements UMShareListener {
    final VideoWebViewActivity activity;

    VideoWebViewShareListener(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.umeng.socialize.c.c platform) {
        Log.d("plat", "platform" + platform);
    }

    @Override
    public void onError(com.umeng.socialize.c.c platform, Throwable t) {
    }

    @Override
    public void onCancel(com.umeng.socialize.c.c platform) {
    }
}
