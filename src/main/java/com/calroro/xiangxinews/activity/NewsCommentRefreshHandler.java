/*
 * Handles a pull-to-refresh reload of comments: a successful reply replaces every adapter item
 * instead of appending, and failure or finish stops the refresh spinner. Unlike the paging handler
 * it leaves the loading flag alone at start and only clears it on success.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

class NewsCommentRefreshHandler extends ListRequest {
    final NewsCommentRefreshListener parent;

    NewsCommentRefreshHandler(NewsCommentRefreshListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onStart() {

    }

    @Override
    protected void onSuccess(List<Map<String, String>> response) {
        parent.activity.adapter.replaceItems(response);
        parent.activity.loading = false;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        AbToastUtil.showToast(parent.activity, content);
        // Guarded so the spinner is switched off only while it is showing.
        if (parent.activity.refreshLayout.isRefreshing()) {
            parent.activity.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onFinish() {
        if (parent.activity.refreshLayout.isRefreshing()) {
            parent.activity.refreshLayout.setRefreshing(false);
        }
    }
}
