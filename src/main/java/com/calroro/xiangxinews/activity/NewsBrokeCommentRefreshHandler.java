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
     * Despite its name, this field holds the refresh listener. The activity is reached as
     * activity.activity.
     */
    final NewsBrokeCommentRefreshListener activity;

    NewsBrokeCommentRefreshHandler(NewsBrokeCommentRefreshListener activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> list) {
        activity.activity.adapter.replaceItems(list);
        activity.activity.loading = false;
    }

    /**
     * loading is left alone here, because the swipe indicator already shows that a refresh is
     * running.
     */
    @Override
    public void onStart() {
        //此处不需要
    }

    @Override
    public void onFinish() {
        // The indicator is cleared on finish and on failure. The isRefreshing check skips the
        // second call.
        if (activity.activity.swipeRefresh.isRefreshing()) activity.activity.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        AbToastUtil.showToast(activity.activity, message);
        //结束刷新状态
        if (activity.activity.swipeRefresh.isRefreshing()) activity.activity.swipeRefresh.setRefreshing(false);
    }
}
