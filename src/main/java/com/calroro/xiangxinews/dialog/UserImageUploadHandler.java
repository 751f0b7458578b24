/*
 * Shows the avatar upload outcome in UserImageUploadDialog on the handler's thread. Code 1 sets
 * uploaded and shows the success text; code 2 shows errorMsg from the bundle after an error prefix
 * and leaves uploaded as it was. Either way the progress bar goes and the OK button appears.
 */
package com.calroro.xiangxinews.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class UserImageUploadHandler extends Handler {
    final UserImageUploadDialog dialog;

    UserImageUploadHandler(UserImageUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case 1:
                dialog.uploaded = true;
                dialog.messageView.setText("保存成功！");
                dialog.progressBar.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                dialog.messageView.setText("错误：" + bundle.getString("errorMsg"));
                dialog.progressBar.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
