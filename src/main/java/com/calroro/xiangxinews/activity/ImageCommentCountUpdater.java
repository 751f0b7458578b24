/*
 * After the comment popup reports a submitted comment, raises the image screen's comment counter
 * by one and shows the new total; for example, 4 becomes 5.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.ui.CommentPopup;

class ImageCommentCountUpdater implements CommentPopup.CommentCallback {
    final ImageViewActivity activity;

    ImageCommentCountUpdater(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
        this.activity.commentCount++;
        this.activity.commentCountView.setText(String.valueOf(this.activity.commentCount));
    }
}
