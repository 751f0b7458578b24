package com.calroro.xiangxinews.ui;

import android.support.v7.widget.RecyclerView;

class NewsListScrollListener extends RecyclerView.OnScrollListener {
    final NewsListFragment fragment;

    NewsListScrollListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Fetches more only when scrolling stops, no load is running, the adapter has more, and
        // the last item is visible. Example: 20 items need last visible position 19.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !fragment.loading
                && fragment.adapter.hasMore() && fragment.lastVisiblePosition + 1 == fragment.adapter.getItemCount()) {
            fragment.loadData(true);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Cached on every scroll because the idle callback does not carry a position.
        fragment.lastVisiblePosition = fragment.layoutManager.findLastVisibleItemPosition();
    }
}
