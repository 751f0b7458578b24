/*
 * Closes the NewsBroke view screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 新爆料原文、返回
 */
class NewsBrokeViewBackClickListener implements View.OnClickListener {
    final NewsBrokeViewActivity activity;

    NewsBrokeViewBackClickListener(NewsBrokeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
