/*
 * Closes the collection screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 我的收藏、返回
 */
class MyCollectionBackClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    MyCollectionBackClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
