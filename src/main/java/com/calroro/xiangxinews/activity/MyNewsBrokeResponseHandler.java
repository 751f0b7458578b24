/*
 * Feeds one page of MyNewsBroke items to the activity's adapter. It keeps the activity's loading
 * flag in step with the request, and the scroll listener reads that flag before starting another
 * page load.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 我的爆料、请求回调
 */
class MyNewsBrokeResponseHandler extends ApiCallback<List<Map<String, Object>>> {
    final MyNewsBrokeActivity activity;
    /**
     * This is the cursor sent with the request, and it decides between replacing and appending
     * when the page arrives.
     */
    private final String lastRowId;

    MyNewsBrokeResponseHandler(MyNewsBrokeActivity activity, Context context, TypeReference typeRef, String lastRowId) {
        super(context, typeRef);
        this.activity = activity;
        this.lastRowId = lastRowId;
    }

    @Override
    protected void onSuccess(List<Map<String, Object>> list) {
        // LastRowId "0" replaces the list as a first page. Any other cursor appends after the
        // current items.
        if (lastRowId.equals("0")) activity.adapter.replaceItems(list);
        else activity.adapter.appendItems(list);
        activity.loading = false;
    }

    @Override
    public void onStart() {
        // The flag is set here and cleared in success, finish and failure alike, so every outcome
        // shown resets it.
        activity.loading = true;
    }

    @Override
    public void onFinish() {
        activity.loading = false;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        activity.loading = false;
        AbToastUtil.showToast(activity, message);
    }
}
