/*
 * Applies a news comment submission's outcome to NewsCommentProgressDialog on the handler's
 * thread. Code 1 sets submitted and shows the success text; code 2 clears submitted and shows
 * errorMsg from the bundle after an error prefix. Either way the progress bar is hidden and the OK
 * button shown.
 */
package com.calroro.xiangxinews.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class NewsCommentHandler extends Handler {
    final NewsCommentProgressDialog dialog;

    NewsCommentHandler(NewsCommentProgressDialog dialog) {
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
