/*
 * Loads the next MyNewsBroke page when scrolling stops at the bottom. onScrolled records the last
 * visible position, and onScrollStateChanged compares it with the item count.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.widget.RecyclerView;

/**
 * 我的爆料、滚动加载
 */
class MyNewsBrokeScrollListener extends RecyclerView.OnScrollListener {
    final MyNewsBrokeActivity activity;

    MyNewsBrokeScrollListener(MyNewsBrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // All four conditions must hold: scrolling has settled, the last item is visible, no load
        // is running and the adapter reports more. The last item's id is then sent as the cursor.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && activity.lastVisiblePosition + 1 == activity.adapter.getItemCount()
                && !activity.loading && activity.adapter.hasMore()) {
            activity.loadPage(String.valueOf(activity.adapter.getLastItemId()));
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // E.g. 9 with 10 items means the bottom.
        activity.lastVisiblePosition = activity.layoutManager.findLastVisibleItemPosition();
    }
}
