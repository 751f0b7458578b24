/*
 * After a reported submit, this tells the caller and then hides the keyboard before dismissing, so
 * the edit box is still attached when its window token is used.
 */
package com.calroro.xiangxinews.ui;

import com.calroro.xiangxinews.dialog.NewsCommentProgressDialog;

class CommentSubmitListener implements NewsCommentProgressDialog.OnNewsCommentSubmitListener {
    final CommentPopup popup;

    CommentSubmitListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onSubmit() {
        popup.callback.onSubmitted();
        popup.hideKeyboard(popup.context);
        popup.dismiss();
    }
}
