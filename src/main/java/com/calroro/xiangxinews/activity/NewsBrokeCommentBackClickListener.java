/*
 * Closes the comment list screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 新爆料、评论列表、返回
 */
class NewsBrokeCommentBackClickListener implements View.OnClickListener {
    final NewsBrokeCommentListActivity activity;

    NewsBrokeCommentBackClickListener(NewsBrokeCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
