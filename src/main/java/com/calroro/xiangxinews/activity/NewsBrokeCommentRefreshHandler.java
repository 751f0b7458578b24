/*
 * Handles a pull-to-refresh of comments. The returned first page replaces the adapter's items and
 * clears loading, and the swipe indicator is switched off on finish or failure. Nothing runs at
 * start; the scroll listener instead skips loads while the indicator is showing.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

/**
 * 新爆料、评论列表、刷新请求回调
 */
class NewsBrokeCommentRefreshHandler extends ListRequest {
    /**
     * The refresh listener. The activity is reached as listener.activity.
     */
    final NewsBrokeCommentRefreshListener listener;

    NewsBrokeCommentRefreshHandler(NewsBrokeCommentRefreshListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> list) {
        listener.activity.adapter.replaceItems(list);
        listener.activity.loading = false;
    }

    @Override
    public void onStart() {
        //此处不需要
    }

    @Override
    public void onFinish() {
        // Stopping the indicator in both finish and failure ends the refresh state whichever of
        // the two is reached.
        if (listener.activity.swipeRefresh.isRefreshing()) listener.activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        AbToastUtil.showToast(listener.activity, message);
        //结束刷新状态
        if (listener.activity.swipeRefresh.isRefreshing()) listener.activity.swipeRefresh.setRefreshing(false);
    }
}
