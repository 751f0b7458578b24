/*
 * After the comment popup reports a submitted comment, adds one to the video screen's comment
 * count and rewrites the label; for example, 看评论(2) becomes 看评论(3).
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.ui.CommentPopup;

class VideoCommentCounter implements CommentPopup.CommentCallback {
    final VideoWebViewActivity activity;

    VideoCommentCounter(VideoWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
        this.activity.commentCount++;
        this.activity.commentCountText.setText("看评论(" + this.activity.commentCount + ")");
    }
}
