/*
 * Reloads the news list from its first item when the user pulls to refresh, so the adapter's
 * contents are replaced rather than extended.
 */
package com.calroro.xiangxinews.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsListFragment fragment;

    NewsListRefreshListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData(false);
    }
}
