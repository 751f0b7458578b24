/*
 * Handles a pull-to-refresh of the NewsBroke list. The returned first page replaces the adapter's
 * items and clears loading, and the swipe indicator is turned off on finish or failure. Nothing
 * runs at start; the scroll listener already skips loads while refreshing.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 新爆料、刷新、请求回调
 */
class NewsBrokeListRefreshHandler extends ApiCallback<List<Map<String, Object>>> {
    final NewsBrokeListRefreshListener listener;

    NewsBrokeListRefreshHandler(NewsBrokeListRefreshListener listener, Context context, TypeReference typeRef) {
        super(context, typeRef);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(List<Map<String, Object>> list) {
        listener.activity.adapter.replaceItems(list);
        listener.activity.loading = false;
    }

    @Override
    public void onStart() {
        //此处不需要
    }

    @Override
    public void onFinish() {
        if (listener.activity.swipeRefresh.isRefreshing()) listener.activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        // The failure message is shown before the indicator is stopped.
        AbToastUtil.showToast(listener.activity, message);
        //结束刷新状态
        if (listener.activity.swipeRefresh.isRefreshing()) listener.activity.swipeRefresh.setRefreshing(false);
    }
}
