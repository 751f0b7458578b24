/*
 * Fetches a page of news into the fragment's adapter, appending it for a load-more request and
 * replacing the list otherwise. It sets the fragment's loading flag on start and clears it on
 * finish, which is the flag the scroll listener checks before asking for another page. Only a full
 * reload stops the swipe-refresh spinner.
 */
package com.calroro.xiangxinews.ui;

import android.content.Context;

import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

class NewsListFetchTask extends ListRequest {
    final NewsListFragment fragment;
    private final boolean loadMore;

    NewsListFetchTask(NewsListFragment newsListFragment, Context context, boolean loadMore) {
        super(context);
        fragment = newsListFragment;
        this.loadMore = loadMore;
    }

    @Override
    public void onStart() {
        fragment.loading = true;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> dataList) {
        if (loadMore) {
            fragment.adapter.appendItems(dataList);
        } else {
            fragment.adapter.replaceItems(dataList);
        }

    }

    @Override
    public void onFinish() {
        fragment.loading = false;
        if (!loadMore) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }

}
