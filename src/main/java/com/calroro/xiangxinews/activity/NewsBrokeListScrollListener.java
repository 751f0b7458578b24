/*
 * Loads the next NewsBroke page when scrolling settles at the bottom. onScrolled stores the last
 * visible position, and onScrollStateChanged compares it with the adapter's count.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.widget.RecyclerView;

/**
 * 新爆料、滚动加载
 */
class NewsBrokeListScrollListener extends RecyclerView.OnScrollListener {
    final NewsBrokeListActivity activity;

    NewsBrokeListScrollListener(NewsBrokeListActivity activity) {
        this.activity = activity;
    }

    /**
     * A load starts only when all hold: scrolling is idle, the last item is visible, nothing is
     * loading, more pages exist and no refresh is under way. The last item's id is the cursor. For
     * example, position 14 of 15 items passes.
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //滚屏到底加载数据
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.lastVisiblePosition + 1 == activity.adapter.getItemCount()
                && !activity.loading && activity.adapter.hasMore() && !activity.swipeRefresh.isRefreshing()) {
            //load more
            activity.loadPage(String.valueOf(activity.adapter.getLastItemId()));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
