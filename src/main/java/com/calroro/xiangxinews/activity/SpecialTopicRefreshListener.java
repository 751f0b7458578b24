/*
 * Pull-to-refresh reloads the special topic list with loadMore false, so the adapter's items are
 * replaced rather than appended.
 */
package com.calroro.xiangxinews.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class SpecialTopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SpecialTopicActuvuty activity;

    SpecialTopicRefreshListener(SpecialTopicActuvuty activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadList(false);
    }
}
