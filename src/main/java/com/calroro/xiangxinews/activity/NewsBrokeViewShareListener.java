/*
 * Receives share outcomes. A successful result is only logged with its platform under the "plat"
 * tag, and errors and cancellations are ignored.
 */
package com.calroro.xiangxinews.activity;

import android.util.Log;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 下面是分享的方法实现，不实现任何处理，让其默认自带的处理执行就可以了。
 */
class NewsBrokeViewShareListener implements UMShareListener {
    final NewsBrokeViewActivity activity;

    NewsBrokeViewShareListener(NewsBrokeViewActivity activity) {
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
