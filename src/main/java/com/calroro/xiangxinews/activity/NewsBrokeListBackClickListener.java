/*
 * Closes the NewsBroke list screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 新爆料、返回
 */
class NewsBrokeListBackClickListener implements View.OnClickListener {
    final NewsBrokeListActivity activity;

    NewsBrokeListBackClickListener(NewsBrokeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
