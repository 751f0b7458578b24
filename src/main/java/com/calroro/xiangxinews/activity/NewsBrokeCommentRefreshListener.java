/*
 * On a swipe-down, requests the first page of comments for the activity's newsId from
 * GetNewsBrokeCommentByPage. The refresh handler then replaces the list.
 */
package com.calroro.xiangxinews.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;

/**
 * 新爆料、评论列表、刷新
 */
class NewsBrokeCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsBrokeCommentListActivity activity;

    NewsBrokeCommentRefreshListener(NewsBrokeCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //构造请求的参数
        HashMap params = new HashMap<>();
        // A LastRowId of "0" asks for the first page, whereas scroll loads pass the last item's
        // id.
        params.put("LastRowId", "0");
        params.put("NewsBrokeId", activity.newsId);

        new NewsBrokeCommentRefreshHandler(this, activity).request(
                "NewsBrokeHandler.ashx",
                "GetNewsBrokeCommentByPage", params);
    }
}
