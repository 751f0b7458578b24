/*
 * Handles one list load for the special topic screen, where loadMore chooses between appending a
 * next page and replacing the list after a refresh. The activity's loading flag is set on start
 * and cleared on finish, and only a replacing load stops the swipe refresh spinner.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

class SpecialTopicLoadHandler extends ListRequest {
    final SpecialTopicActuvuty activity;
    private final boolean loadMore;

    SpecialTopicLoadHandler(SpecialTopicActuvuty activity, Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }

    @Override
    public void onStart() {
        activity.loading = true;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> response) {
        if (loadMore) {
            activity.adapter.appendItems(response);
        } else {
            activity.adapter.replaceItems(response);
        }
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        if (!loadMore) {
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
