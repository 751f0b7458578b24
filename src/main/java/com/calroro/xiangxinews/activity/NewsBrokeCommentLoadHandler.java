/*
 * Handles a request for further comments. Returned rows are appended to the adapter. The
 * activity's loading flag is set at start and cleared on success, finish or failure, and it gates
 * the scroll listener's next load.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

/**
 * 新爆料、评论列表、请求回调
 */
class NewsBrokeCommentLoadHandler extends ListRequest {
    final NewsBrokeCommentListActivity activity;

    NewsBrokeCommentLoadHandler(NewsBrokeCommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> list) {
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
        activity.loading = false;
        // The request's failure message is shown to the user as a toast.
        AbToastUtil.showToast(activity, message);
    }
}
