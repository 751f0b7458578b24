/*
 * Handles the server reply to saving the channel selection, where the reply is deserialized as a
 * plain string.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

class ChannelSaveHandler extends ApiCallback<String> {
    final NodeSettingActivity activity;

    ChannelSaveHandler(NodeSettingActivity activity, Context context, TypeReference<String> type) {
        super(context, type);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(String response) {
        // Only the exact string "OK" counts as success; any other reply, including "ok" in lower
        // case, is shown to the user as the error message.
        if ("OK".equals(response)) {
            AbSharedUtil.putBoolean(activity, "load_channel", true);
            activity.finishWithResult();
        } else {
            AbToastUtil.showToast(activity, response);
        }
    }
}
