/*
 * After a comment is submitted from the article screen, bumps the activity's local comment count
 * and rewrites the label, without asking the server.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.ui.CommentPopup;

class NewsCommentCountUpdater implements CommentPopup.CommentCallback {
    final NewsViewActivity activity;

    NewsCommentCountUpdater(NewsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
        activity.commentCount += 1;
        activity.commentCountView.setText("看评论(" + activity.commentCount + ")");
    }
}
