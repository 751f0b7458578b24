/*
 * Handles the server reply to a registration request, deserialized into a map. On a "msg" of "ok"
 * it returns the user name, the nickname and the reply's userExp to the calling screen and closes
 * it; any other message is shown as a toast, as is a request failure.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.content.Intent;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class RegisterHandler extends ApiCallback<HashMap<String, Object>> {
    final RegisterActivity activity;
    private final String userName;
    private final String nickName;

    RegisterHandler(RegisterActivity activity, Context context, TypeReference<HashMap<String, Object>> type, String userName, String nickName) {
        super(context, type);
        this.activity = activity;
        this.userName = userName;
        this.nickName = nickName;
    }

    @Override
    protected void onSuccess(HashMap<String, Object> response) {
        // Throws if the reply has no msg key, because get then returns null.
        String msg = response.get("msg").toString();

        if (msg.equals("ok")) {
            // Only a screen started for a result returns data and closes; otherwise a successful
            // registration leaves this screen open.
            if (activity.getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("UserName", userName);
                intent.putExtra("NickName", nickName);
                intent.putExtra("UserExp", response.get("userExp").toString());
                activity.setResult(RegisterActivity.loginRequestCode, intent);
                activity.finish();
            }
        } else {
            AbToastUtil.showToast(activity, msg);
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        AbToastUtil.showToast(activity, content);
    }
}
