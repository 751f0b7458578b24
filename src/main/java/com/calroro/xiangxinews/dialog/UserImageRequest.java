/*
 * Interprets the avatar upload reply for UserImageUploadDialog. Unlike the other requests it reads
 * the reply: msg equal to ok means success, and any other msg value becomes the error text. A
 * network failure posts code 2 with the throwable's message; every result reaches the views
 * through the dialog's handler.
 */
package com.calroro.xiangxinews.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class UserImageRequest extends ApiCallback<HashMap<String, Object>> {
    final UserImageUploadDialog dialog;

    UserImageRequest(UserImageUploadDialog dialog, Context context, TypeReference typeReference) {
        super(context, typeReference);
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(HashMap<String, Object> content) {
        // The reply must carry msg, and on ok it must also carry UserImageUrl, since methods are
        // called on both values.
        if (content.get("msg").equals("ok")) {
            // Written before the code 1 message is sent, so avatarUrl is set by the time the
            // handler marks the upload done and the OK listener reads it.
            dialog.avatarUrl = content.get("UserImageUrl").toString();
            Message msgObject = new Message();
            msgObject.what = 1;
            dialog.handler.sendMessage(msgObject);
        } else {
            Message msgObject = new Message();
            msgObject.what = 2;
            Bundle bundle = new Bundle();
            bundle.putString("errorMsg", content.get("msg").toString());
            msgObject.setData(bundle);
            dialog.handler.sendMessage(msgObject);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        Message msg = new Message();
        msg.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("errorMsg", error.getMessage());
        msg.setData(bundle);
        dialog.handler.sendMessage(msg);
    }
}
