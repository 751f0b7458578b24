/*
 * Drives infinite scrolling on the comment list: onScrolled records the last visible position
 * after each scroll, and when scrolling stops on the final item the next page is requested by the
 * last comment's id.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.widget.RecyclerView;

class NewsCommentScrollListener extends RecyclerView.OnScrollListener {
    final NewsCommentListActivity activity;

    NewsCommentScrollListener(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // With 20 items this holds only when position 19 is the last visible one.
            if ((activity.lastVisiblePosition + 1) == activity.adapter.getItemCount()) {
                // Skips while a page load is running, when the adapter reports no more pages, or
                // during a pull-to-refresh.
                if (!activity.loading && activity.adapter.hasMore() && !activity.refreshLayout.isRefreshing()) {
                    String commentId = String.valueOf(activity.adapter.getLastItemId());
                    activity.loadComments(commentId);
                }
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
