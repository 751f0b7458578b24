/*
 * After the comment popup submits, asks the comment list screen to reload its comments so the new
 * one can show.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.ui.CommentPopup;

class NewsCommentActionCallback implements CommentPopup.CommentCallback {
    final NewsCommentListActivity activity;

    NewsCommentActionCallback(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
        activity.refreshComments();
    }
}
