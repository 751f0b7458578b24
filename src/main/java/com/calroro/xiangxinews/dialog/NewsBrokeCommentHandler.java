/*
 * Applies the outcome of a comment submission to NewsBrokeCommentDialog on the handler's thread:
 * code 1 marks success, code 2 shows the text under the bundle key errorMsg after an error prefix.
 * In both cases the progress bar is hidden and the OK button appears, so the user can close the
 * dialog either way.
 */
package com.calroro.xiangxinews.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewsBrokeCommentHandler extends Handler {
    final NewsBrokeCommentDialog dialog;

    NewsBrokeCommentHandler(NewsBrokeCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case 1:
                dialog.submitted = true;
                dialog.messageView.setText("提交成功！");
                dialog.progressBar.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                dialog.submitted = false;
                dialog.messageView.setText("错误：" + bundle.getString("errorMsg"));
                dialog.progressBar.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
