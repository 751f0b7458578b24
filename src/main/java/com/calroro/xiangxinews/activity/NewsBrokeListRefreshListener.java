/*
 * On a swipe-down, requests the first NewsBroke page from GetNewsBrokeByPage with LastRowId "0"
 * and the logged-in user's id. The reply goes to the refresh handler.
 */
package com.calroro.xiangxinews.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ab.util.AbStrUtil;

import java.util.HashMap;

/**
 * 新爆料、刷新
 */
class NewsBrokeListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsBrokeListActivity activity;

    NewsBrokeListRefreshListener(NewsBrokeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        //构造请求的参数
        HashMap params = new HashMap<>();
        params.put("LastRowId", "0");
        // "0" is the default user id; it is overwritten only when the app returns a non-empty
        // login id.
        params.put("UserLoginId", "0");
        if (!AbStrUtil.isEmpty(activity.app.getLoginId())) {
            params.put("UserLoginId", activity.app.getLoginId());//当前登录用户编号
        }
        new NewsBrokeListRefreshHandler(this, activity,
                new NewsBrokeListRefreshTypeReference(this)).request("NewsBrokeHandler.ashx",
                "GetNewsBrokeByPage", params);
    }
}
