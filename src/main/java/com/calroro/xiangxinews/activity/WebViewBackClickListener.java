/*
 * Closes the in-app browser on back. When isBootAd holds any text, the main screen is started
 * first, because the launcher that opens the advert page has already finished itself.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbStrUtil;

class WebViewBackClickListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An empty or missing isBootAd skips this, so a normal page just closes back to its
        // caller.
        if (!AbStrUtil.isEmpty(this.activity.isBootAd)) {
            Intent intent = new Intent(this.activity, MainActivity.class);
            this.activity.startActivity(intent);
        }

        this.activity.finish();
    }
}
