/*
 * Runs after a NewsBroke submission. It returns result code 1 and finishes the screen only when
 * the screen was started for a result; otherwise the screen stays open.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;

import com.calroro.xiangxinews.dialog.NewsBrokeProgressDialog;

/**
 * 提交完新爆料之后的回调
 */
class NewsBrokeCallback implements NewsBrokeProgressDialog.OnNewsBrokeSubmitListener {
    final NewsBrokeActivity activity;

    NewsBrokeCallback(NewsBrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        if (activity.getCallingActivity() != null) {
            activity.setResult(1, new Intent());
            activity.finish();
        }
    }
}
