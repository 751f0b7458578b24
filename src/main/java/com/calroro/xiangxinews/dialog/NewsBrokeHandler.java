/*
 * Drives NewsBrokeProgressDialog through its stages on the handler's thread. Code 0 arrives from
 * NewsBrokeSubmitTask with the prepared form map and starts the network request; code 1 marks
 * success; code 2 shows the error. Codes 1 and 2 both hide the progress bar and reveal the OK
 * button.
 */
package com.calroro.xiangxinews.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.HashMap;

class NewsBrokeHandler extends Handler {
    final NewsBrokeProgressDialog dialog;

    NewsBrokeHandler(NewsBrokeProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case 0:
                dialog.messageView.setText("提交中，请稍候。");
                // The map was stored with putSerializable, so it comes back as a Serializable and
                // has to be cast.
                HashMap<String, Object> postValue = (HashMap<String, Object>) bundle.getSerializable("postValue");
                dialog.submitNewsBroke(postValue);
                break;
            case 1:
                dialog.submitted = true;
                dialog.messageView.setText("提交成功！");
                dialog.progressBar.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                // submitted is left unchanged here, so it stays false from the constructor unless
                // a code 1 arrived earlier.
                dialog.messageView.setText("错误：" + bundle.getString("errorMsg"));
                dialog.progressBar.setVisibility(View.GONE);
                dialog.okButton.setVisibility(View.VISIBLE);
                break;
        }
        super.handleMessage(msg);
    }
}
