package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.calroro.xiangxinews.network.ListRequest;

import java.util.List;
import java.util.Map;

class SpecialTopicLoadHandler extends ListRequest {
    final SpecialTopicActuvuty activity;
    private final boolean refresh;

    SpecialTopicLoadHandler(SpecialTopicActuvuty activity, Context context, boolean refresh) {
        super(context);
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onStart() {
        activity.loading = true;
    }

    @Override
    protected void onSuccess(List<Map<String, String>> response) {
        if (refresh) {
            activity.adapter.appendItems(response);
        } else {
            activity.adapter.replaceItems(response);
        }
    }

    @Override
    public void onFinish() {
        activity.loading = false;
        if (!refresh) {
            activity.swipeRefresh.setRefreshing(false);
        }
    }
}
