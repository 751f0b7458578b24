/*
 * Checks the comment on save. Empty text only shows a toast. Otherwise a non-cancelable progress
 * dialog gets the news title, id and text and reports success through the popup's submit listener.
 */
package com.calroro.xiangxinews.ui;

import android.view.View;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.dialog.NewsCommentProgressDialog;

class CommentSaveListener implements View.OnClickListener {
    final CommentPopup popup;

    CommentSaveListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        String content = popup.contentEdit.getText().toString();
        if (AbStrUtil.isEmpty(content)) {
            AbToastUtil.showToast(popup.context, "请输入内容");
        } else {
            // The dialog takes the title before the id, the reverse of the popup constructor's
            // order.
            NewsCommentProgressDialog dialog = new NewsCommentProgressDialog(popup.context, popup.newsTitle, popup.newsId, content, popup.submitListener);
            // Not cancelable, so a back press cannot close the dialog before it reports.
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
