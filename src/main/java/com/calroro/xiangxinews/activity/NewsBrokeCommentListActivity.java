/*
 * Shows the comments of one report, named by the "Id" and "Title" extras. Opening the screen and
 * pulling down both go through refreshListener, and a scroll listener is attached to the list.
 * loadComments sends a page request whose answer goes to NewsBrokeCommentLoadHandler. Writing a
 * comment needs a login: without one, the login screen opens instead of the comment popup.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.CommentAdapter;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.ui.BrokesCommentPopup;

import java.util.HashMap;

/**
 * 爆料评论列表: pull to refresh, more at the bottom, write a comment.
 */
public class NewsBrokeCommentListActivity extends StatisticsActivity {
    /**
     * Sent as NewsBrokeId with every page request and passed to the comment popup.
     */
    String newsId;
    private CJApplication app;
    CommentAdapter adapter;
    boolean loading = false;
    SwipeRefreshLayout swipeRefresh;
    int lastVisiblePosition;
    LinearLayoutManager layoutManager;
    /**
     * Request code for the login screen started by gotoComment.
     */
    private static final int loginRequestCode = 4;

    /**
     * Made in a field initializer, so it already exists when onCreate hands it to the layout and
     * to refresh.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new NewsBrokeCommentRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_broke_comment_list);
        app = CJApplication.getInstance();
        newsId = getIntent().getStringExtra("Id");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);

        toolbar.setTitle(getIntent().getStringExtra("Title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NewsBrokeCommentBackClickListener(this));

        // Scales the content views under rootLayout before the list is set up.
        AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));

        layoutManager = new LinearLayoutManager(this);
        adapter = new CommentAdapter(this);

        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        swipeRefresh.setOnRefreshListener(refreshListener);
        recyclerView.addOnScrollListener(new NewsBrokeCommentScrollListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refresh();
    }

    void refresh() {
        // The spinner is set to settle 24 dp below the top, converted to pixels.
        swipeRefresh.setProgressViewOffset(false, 0, (int) AbViewUtil.dip2px(this, 24));
        // setRefreshing(true) only shows the spinner and does not call the listener, so onRefresh
        // is invoked directly to start the load.
        swipeRefresh.setRefreshing(true);
        refreshListener.onRefresh();
    }

    final void loadComments(String lastRowId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("LastRowId", lastRowId);
        params.put("NewsBrokeId", newsId);
        new NewsBrokeCommentLoadHandler(this, this).request("NewsBrokeHandler.ashx", "GetNewsBrokeCommentByPage", params);
    }

    public void gotoComment(View v) {
        if (AbStrUtil.isEmpty(app.getLoginId())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, loginRequestCode);
            // Returns here, so the popup opens only for a user who is already logged in.
            return;
        }

        BrokesCommentPopup commentPopup = new BrokesCommentPopup(this, newsId, new NewsBrokeCommentCallback(this));
        //显示窗口
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored at the bottom centre of the root layout with no offset, after the popup was set
        // to resize with the soft keyboard.
        commentPopup.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
