/*
 * Checks the comment text on save. Empty text only shows a toast. Otherwise a dialog gets the news
 * id and text and reports back through the popup's submit listener.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.dialog.NewsBrokeCommentDialog;

class BrokesCommentSaveListener implements View.OnClickListener {
    final BrokesCommentPopup popup;
    BrokesCommentSaveListener(BrokesCommentPopup popup){
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // Text is read at click time, so edits made right up to the tap are sent.
        String content = popup.contentEdit.getText().toString();
        if (AbStrUtil.isEmpty(content)) {
            AbToastUtil.showToast(popup.context, "请输入内容");
        }else {
            NewsBrokeCommentDialog dialog = new NewsBrokeCommentDialog(popup.context, popup.newsId, content, popup.submitListener);
            // Not cancelable, so a back press cannot close the dialog before it reports through
            // the listener.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
