/*
 * Handles the login reply. A "msg" of "ok" saves the user's profile, flags channels for reloading,
 * stores the encrypted password and closes the screen, returning the user name to a caller that
 * started it for a result. Any other msg, and any request failure, is shown as a toast instead.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.content.Intent;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.calroro.xiangxinews.network.CredentialCipher;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * 登录请求处理回调
 */
class LoginResponseHandler extends ApiCallback<HashMap<String, Object>> {
    final LoginActivity activity;
    private final HashMap params;

    LoginResponseHandler(LoginActivity activity, Context context, TypeReference mapType, HashMap params) {
        super(context, mapType);
        this.activity = activity;
        this.params = params;
    }

    @Override
    protected void onSuccess(HashMap<String, Object> response) {
        // The server's "msg" field decides the outcome, and its text is also what the user sees
        // when login is refused.
        String msg = response.get("msg").toString();
        if (msg.equals("ok")) {
            //保存登录用户信息
            activity.app.saveUserInfo(
                    activity.usernameEdit.getText().toString(),
                    response.get("userName").toString(),
                    response.get("userImage").toString(),
                    response.get("userExp").toString());

            //标记需加载频道
            AbSharedUtil.putBoolean(activity, "load_channel", true);

            //保存密码
            try {
                // "Password" is read from the params sent with the request. If encryption throws,
                // the password is not saved but login still completes.
                AbSharedUtil.putString(activity, "log_pwd",
                        CredentialCipher.encrypt((String) params.get("Password")));
            } catch (Exception ignored) {}

            //登录成功，则返回更新登录状态
            if (activity.getCallingActivity() != null) {
                // Only a caller that started this screen for a result gets the user name back,
                // with result code 4.
                Intent intent = new Intent();
                intent.putExtra("userName", response.get("userName").toString());
                activity.setResult(4, intent);
            }
            activity.finish();
        } else AbToastUtil.showToast(activity, msg);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        AbToastUtil.showToast(activity, message);
    }
}
