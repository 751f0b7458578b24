/*
 * Drives the location picker's loading indicator with two messages. Message 1 hides the point
 * list, shows and animates the spinner, and queues message 0 after LOCATE_TIMEOUT_MS. Message 0
 * stops the animation and hides the spinner; other message codes are ignored.
 */
package com.calroro.xiangxinews.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.calroro.xiangxinews.R;

class LocationMessageHandler extends Handler {
    final LocationActivity activity;

    LocationMessageHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // The null check lets a late timeout message arrive safely when no loading view
                // exists.
                if (this.activity.loadingView != null) {
                    this.activity.loadingView.clearAnimation();
                    this.activity.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                // Loaded anew each time the spinner starts and kept in a static field of
                // LocationActivity.
                LocationActivity.loadingAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.dialog_loading_animation);
                this.activity.poiListView.setVisibility(View.GONE);
                this.activity.loadingView.setVisibility(View.VISIBLE);
                this.activity.loadingView.startAnimation(LocationActivity.loadingAnimation);
                if (this.activity.loadingView != null && this.activity.loadingView.getVisibility() == View.VISIBLE) {
                    // This queued message hides the spinner after the timeout even when no result
                    // arrives. The point list is not made visible again here.
                    this.activity.handler.sendEmptyMessageDelayed(0, LocationActivity.LOCATE_TIMEOUT_MS);
                    return;
                }
                return;
            default:
        }
    }
}
