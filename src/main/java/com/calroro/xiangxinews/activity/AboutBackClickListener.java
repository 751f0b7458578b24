/*
 * Closes the about screen by finishing the activity given at construction whenever the back view
 * is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 关于、返回
 */
class AboutBackClickListener implements View.OnClickListener {
    final AboutActivity activity;

    AboutBackClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
