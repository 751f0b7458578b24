/*
 * When the dialog reports a submit, this tells the popup's caller first and then dismisses the
 * popup, so the callback runs while it is still showing.
 */
package com.calroro.xiangxinews.ui;

import com.calroro.xiangxinews.dialog.NewsBrokeCommentDialog;

class BrokesCommentSubmitListener implements NewsBrokeCommentDialog.OnCommentSubmitListener {
    final BrokesCommentPopup popup;
    BrokesCommentSubmitListener(BrokesCommentPopup popup){
        this.popup = popup;
    }

    @Override
    public void onSubmit() {
        popup.callback.onSubmitted();
        popup.dismiss();
    }
}
