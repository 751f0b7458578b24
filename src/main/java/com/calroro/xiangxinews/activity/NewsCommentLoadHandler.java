/*
 * Handles one page of comments loaded by infinite scrolling on the comment list screen and appends
 * it to the adapter. The activity's loading flag stays true from start until success, failure or
 * finish, and the scroll listener checks it so no further page is requested while one is in
 * flight.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

class NewsCommentLoadHandler extends ListRequest {
    final NewsCommentListActivity activity;

    NewsCommentLoadHandler(NewsCommentListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loading = true;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> response) {
        activity.adapter.appendItems(response);
        activity.loading = false;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        activity.loading = false;
        AbToastUtil.showToast(activity, content);
    }

    @Override
    public void onFinish() {
        activity.loading = false;
    }
}
