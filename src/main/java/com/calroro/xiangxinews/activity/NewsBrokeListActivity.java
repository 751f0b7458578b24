/*
 * Shows every report page by page. onCreate sets up the list with pull to refresh and a scroll
 * listener, then starts the first load through refreshListener. loadPage builds the request from
 * the cursor and the user's login id, or "0" when signed out, and NewsBrokeListLoadHandler takes
 * the answer.
 */
package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.NewsBrokeAdapter;
import com.calroro.xiangxinews.global.CJApplication;

import java.util.HashMap;

/**
 * 爆料列表: pull to refresh, more at the bottom.
 */
public class NewsBrokeListActivity extends StatisticsActivity {
    CJApplication app;
    NewsBrokeAdapter adapter;
    boolean loading = false;
    SwipeRefreshLayout swipeRefresh;
    int lastVisiblePosition;
    LinearLayoutManager layoutManager;

    /**
     * Built in a field initializer with this activity, and used both for pull to refresh and for
     * the first load.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new NewsBrokeListRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_broke_list);
        app = CJApplication.getInstance();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);

        toolbar.setTitle("爆料");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NewsBrokeListBackClickListener(this));

        AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));

        layoutManager = new LinearLayoutManager(this);
        adapter = new NewsBrokeAdapter(this);

        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        swipeRefresh.setOnRefreshListener(refreshListener);
        recyclerView.addOnScrollListener(new NewsBrokeListScrollListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The same start as the comment list's refresh: the spinner settles 24 dp down, and since
        // setRefreshing(true) does not fire the listener, onRefresh is called directly.
        swipeRefresh.setProgressViewOffset(false, 0, (int) AbViewUtil.dip2px(this, 24));
        swipeRefresh.setRefreshing(true);
        refreshListener.onRefresh();
    }

    final void loadPage(String lastRowId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("LastRowId", lastRowId);
        // As the refresh listener: "0" when nobody is logged in.
        params.put("UserLoginId", "0");
        // A non-empty login id overwrites the "0" put under the same key just above.
        if (!AbStrUtil.isEmpty(app.getLoginId())) {
            params.put("UserLoginId", app.getLoginId());
        }
        new NewsBrokeListLoadHandler(this, this, new NewsBrokeListLoadTypeReference(this))
                .request("NewsBrokeHandler.ashx", "GetNewsBrokeByPage", params);
    }
}
