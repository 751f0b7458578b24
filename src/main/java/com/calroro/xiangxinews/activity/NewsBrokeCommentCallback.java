/*
 * Calls the activity's refresh after the comment popup reports a submitted comment, so the list is
 * reloaded to include it.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.ui.BrokesCommentPopup;

/**
 * 提交评论之后的回调
 */
class NewsBrokeCommentCallback implements BrokesCommentPopup.BrokesCommentCallback {
    final NewsBrokeCommentListActivity activity;

    NewsBrokeCommentCallback(NewsBrokeCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
        //提交评论，则刷新
        activity.refresh();
    }
}
