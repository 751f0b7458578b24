/*
 * Appends each further page of the NewsBroke list to the activity's adapter. It drives the
 * activity's loading flag: set at start, and cleared on success, finish and failure. The scroll
 * listener reads that flag so page loads are not stacked.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 新爆料、加载、请求回调
 */
class NewsBrokeListLoadHandler extends ApiCallback<List<Map<String,Object>>> {
    final NewsBrokeListActivity activity;

    NewsBrokeListLoadHandler(NewsBrokeListActivity activity, Context context, TypeReference typeRef) {
        super(context, typeRef);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(List<Map<String, Object>> list) {
        activity.adapter.appendItems(list);
        activity.loading = false;
    }

    @Override
    public void onStart() {
        activity.loading = true;
    }

    @Override
    public void onFinish() {
        activity.loading = false;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        //反馈刷新状态
        activity.loading = false;
        // The request's failure message is shown to the user as a toast.
        AbToastUtil.showToast(activity, message);
    }
}
