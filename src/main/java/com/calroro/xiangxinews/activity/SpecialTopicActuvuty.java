/*
 * Shows the article list of one channel in a pull-to-refresh list. onCreate reads the channel id
 * and title from the intent extras. It then wires up the toolbar, the RecyclerView with an
 * ArticleAdapter, and the scroll and refresh listeners, each of which is handed this activity.
 * Finally it shows the spinner and loads the first page. loadList builds a request for either the
 * first page or the page after the adapter's last item, and hands it to SpecialTopicLoadHandler
 * along with the loadMore flag.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.ArticleAdapter;
import com.calroro.xiangxinews.adapter.EmptyAdapter;

import java.util.HashMap;

/**
 * 专题
 */
public class SpecialTopicActuvuty extends StatisticsActivity {

    private Toolbar toolbar;
    /**
     * swipeRefresh, adapter, layoutManager, lastVisiblePosition and loading are package-private,
     * so the listener and handler classes in this package that get this activity can reach them.
     */
    SwipeRefreshLayout swipeRefresh;
    EmptyAdapter adapter;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;

    private int channelId;
    int lastVisiblePosition;
    /** True from a load's start to its finish, so that no second page is asked for meanwhile. */
    boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actuvuty_specialtopic);
        Intent intent = getIntent();
        // The id arrives as a string, and parseInt throws on a missing or non-numeric value, so
        // the screen cannot open without a decimal "JumpNodeId" extra.
        channelId = Integer.parseInt(intent.getExtras().getString("JumpNodeId"));

        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        swipeRefresh = ((SwipeRefreshLayout) findViewById(R.id.swipe_refresh_widget));
        recyclerView = ((RecyclerView) findViewById(R.id.list));

        toolbar.setTitle(intent.getExtras().getString("Title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SpecialTopicCloseListener(this));

        layoutManager = new LinearLayoutManager(this);
        adapter = new ArticleAdapter(this, channelId);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new SpecialTopicScrollListener(this));

        swipeRefresh.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue);
        // The spinner's end offset is 24 dp converted to pixels, for example 72 px on a density-3
        // screen.
        swipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        swipeRefresh.setOnRefreshListener(new SpecialTopicRefreshListener(this));
        // The spinner is turned on by hand here because a refresh listener only fires on a user
        // pull, not on the first programmatic load.
        swipeRefresh.setRefreshing(true);
        loadList(false);
    }

    final void loadList(boolean loadMore) {
        // A first load or a refresh starts at 0; a further page starts from the adapter's last
        // item id, so the request carries how far the list has already got.
        int startIndex = loadMore ? adapter.getLastItemId() : 0;

        HashMap params = new HashMap();
        params.put("ChannelId", channelId);
        params.put("StartIndex", startIndex);

        new SpecialTopicLoadHandler(this, this, loadMore).request("NewsHandler.ashx", "GetList", params);
    }

}
