/*
 * Starts a comment reload for the current article when the user pulls to refresh on the comment
 * list screen.
 */
package com.calroro.xiangxinews.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import java.util.HashMap;
import java.util.Map;

class NewsCommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsCommentListActivity activity;

    NewsCommentRefreshListener(NewsCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Map<String, String> params = new HashMap<>();
        // A LastRowId of "0" is sent here, whereas the scroll listener passes the adapter's last
        // item id to loadComments for the next page.
        params.put("LastRowId", "0");
        params.put("GeneralId", activity.newsId);

        new NewsCommentRefreshHandler(this, activity).request("NewsHandler.ashx", "GetNewsCommentList", params);
    }
}
