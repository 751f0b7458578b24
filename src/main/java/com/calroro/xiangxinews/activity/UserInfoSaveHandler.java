/*
 * Handles the server reply to saving the user's profile. On a "msg" of "ok" it stores the new
 * nickname through the app, stores the password encrypted in shared preferences if one was
 * entered, and when started for a result returns the nickname to the caller and closes; other
 * messages and failures are shown as toasts.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.content.Intent;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.calroro.xiangxinews.network.CredentialCipher;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class UserInfoSaveHandler extends ApiCallback<HashMap<String, Object>> {
    final UserInfoEditActivity activity;
    private final String nickName;
    private final String password;

    UserInfoSaveHandler(UserInfoEditActivity activity, Context context, TypeReference<HashMap<String, Object>> type, String nickName, String password) {
        super(context, type);
        this.activity = activity;
        this.nickName = nickName;
        this.password = password;
    }

    @Override
    protected void onSuccess(HashMap<String, Object> response) {
        String msg = response.get("msg").toString();

        if (msg.equals("ok")) {
            activity.app.saveLoginName(nickName);

            // When password is empty nothing is written, so the earlier log_pwd value stays.
            if (!AbStrUtil.isEmpty(password)) {
                try {
                    AbSharedUtil.putString(activity, "log_pwd", CredentialCipher.encrypt(password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (activity.getCallingActivity() != null) {
                Intent intent = new Intent();
                intent.putExtra("NickName", nickName);
                activity.setResult(UserInfoEditActivity.SAVE_REQUEST, intent);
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
