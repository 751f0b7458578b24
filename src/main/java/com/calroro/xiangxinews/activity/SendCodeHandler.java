/*
 * Handles the reply to the send-code request on the registration screen: when msg is "ok" it
 * stores the phone number from the reply and starts the activity's countdown timer, otherwise it
 * shows the message as a toast.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class SendCodeHandler extends ApiCallback<HashMap<String, Object>> {
    final RegisterActivity activity;

    SendCodeHandler(RegisterActivity activity, Context context, TypeReference<HashMap<String, Object>> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(HashMap<String, Object> response) {
        String msg = response.get("msg").toString();

        if (msg.equals("ok")) {
            // Throws if the reply lacks a phone key, before the timer is started.
            activity.sentPhone = response.get("phone").toString();
            activity.countDownTimer.start();
        } else {
            AbToastUtil.showToast(activity, msg);
        }
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        AbToastUtil.showToast(activity, content);
    }
}
