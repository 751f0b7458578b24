/*
 * Loads more comments when scrolling settles on the last item. onScrolled keeps the activity's
 * last visible position current, and onScrollStateChanged checks that position against the item
 * count.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.widget.RecyclerView;

/**
 * 新爆料、评论列表、滚动加载
 */
class NewsBrokeCommentScrollListener extends RecyclerView.OnScrollListener {
    final NewsBrokeCommentListActivity activity;

    NewsBrokeCommentScrollListener(NewsBrokeCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The load is skipped while another load runs, when the adapter has no more, or during a
        // pull-to-refresh, so a load-more is not started on top of a refresh. For example,
        // position 19 with 20 items qualifies.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.lastVisiblePosition + 1 == activity.adapter.getItemCount()
                && !activity.loading && activity.adapter.isHasMore() && !activity.swipeRefresh.isRefreshing()) {
            //load more
            activity.loadComments(String.valueOf(activity.adapter.getLastItemId()));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
