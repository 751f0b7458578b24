/*
 * Closes the NewsBroke screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 新爆料、返回
 */
class NewsBrokeBackClickListener implements View.OnClickListener {
    final NewsBrokeActivity activity;

    NewsBrokeBackClickListener(NewsBrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
