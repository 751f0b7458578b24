package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.NewsCommentAdapter;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.ui.CommentPopup;

import java.util.HashMap;

public class NewsCommentListActivity extends StatisticsActivity {
    private TextView titleView;
    String newsId;
    private String title;
    private String nodeId;
    private CJApplication app;
    private RecyclerView recyclerView;
    NewsCommentAdapter adapter;
    int lastVisiblePosition;
    LinearLayoutManager layoutManager;
    SwipeRefreshLayout refreshLayout;
    boolean loading = false;
    private static final int loginRequestCode = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_list);
        app = CJApplication.getInstance();
        newsId = this.getIntent().getStringExtra("Id");
        title = this.getIntent().getStringExtra("Title");
        nodeId = this.getIntent().getStringExtra("NodeId");

        titleView = (TextView) findViewById(R.id.txtTitle);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget);
        recyclerView = (RecyclerView) findViewById(R.id.list);

        titleView.setText("原文：" + title);

        AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));

        layoutManager = new LinearLayoutManager(this);

        adapter = new NewsCommentAdapter(this);

        refreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        refreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                24, getResources().getDisplayMetrics()));
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView.addOnScrollListener((new NewsCommentScrollListener(this)));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        refreshComments();
    }

    public void refreshComments() {
        refreshLayout.setProgressViewOffset(false, 0, (int) AbViewUtil.dip2px(this, 24));
        refreshLayout.setRefreshing(true);
        refreshListener.onRefresh();
    }

    SwipeRefreshLayout.OnRefreshListener refreshListener = new NewsCommentRefreshListener(this);

    final void loadComments(String lastRowId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("LastRowId", lastRowId);
        params.put("GeneralId", newsId);
        new NewsCommentLoadHandler(this, this).request("NewsHandler.ashx", "GetNewsCommentList", params);
    }

    public void gotoComment(View v) {
        if (AbStrUtil.isEmpty(app.getLoginId())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, loginRequestCode);
            return;
        }

        CommentPopup commentPopup = new CommentPopup(this, nodeId, newsId, new NewsCommentActionCallback(this));
        //显示窗口
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation((View) this.findViewById(R.id.rootLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    public void onBackBtnClick(View v) {
        finish();
    }
}
