/*
 * Infinite scrolling for the special topic list: each scroll records the last visible position,
 * and when scrolling stops on the final item while no load runs and more pages exist, the next
 * page is appended.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.widget.RecyclerView;

class SpecialTopicScrollListener extends RecyclerView.OnScrollListener {
    final SpecialTopicActuvuty activity;

    SpecialTopicScrollListener(SpecialTopicActuvuty activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // For 15 items the last visible position must be 14.
            if (!activity.loading && activity.adapter.hasMore() && (activity.lastVisiblePosition + 1 == activity.adapter.getItemCount())) {
                activity.loadList(true);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
