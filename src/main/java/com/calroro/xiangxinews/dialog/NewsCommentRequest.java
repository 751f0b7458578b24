/*
 * Relays the network result of a news comment to NewsCommentHandler. Success posts code 1 without
 * reading the reply map, so any successful reply counts; failure posts code 2 with the throwable's
 * message under errorMsg. onStart and onFinish are left empty.
 */
package com.calroro.xiangxinews.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class NewsCommentRequest extends ApiCallback<HashMap<String, Object>> {
    final NewsCommentProgressDialog dialog;

    NewsCommentRequest(NewsCommentProgressDialog dialog, Context context, TypeReference typeReference) {
        super(context, typeReference);
        this.dialog = dialog;
    }

    @Override
    protected void onSuccess(HashMap<String, Object> content) {
        Message msg = new Message();
        msg.what = 1;
        dialog.handler.sendMessage(msg);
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
