/*
 * Closes the MyNewsBroke screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 我的爆料、返回
 */
class MyNewsBrokeBackClickListener implements View.OnClickListener {
    final MyNewsBrokeActivity activity;

    MyNewsBrokeBackClickListener(MyNewsBrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
