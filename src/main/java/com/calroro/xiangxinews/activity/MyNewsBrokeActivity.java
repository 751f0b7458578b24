/*
 * Lists the signed-in user's reports. onCreate wires the toolbar, two add views, an app bar offset
 * listener and a scroll listener, then asks for the first page. loadPage sends the cursor and the
 * login id to the server, and MyNewsBrokeResponseHandler feeds the adapter. When the report form
 * comes back with result 1, the list is loaded again from "0".
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.MyNewsBrokeAdapter;
import com.calroro.xiangxinews.global.CJApplication;

import java.util.HashMap;

/**
 * 我的爆料: my reports, more at the bottom; add opens the report form and reloads after it.
 */
public class MyNewsBrokeActivity extends StatisticsActivity {
    View addMenu;
    View addButton;
    MyNewsBrokeAdapter adapter;
    /**
     * Package-private, like the other list state here, so the listener and handler classes given
     * this activity can reach it; this class itself never changes it.
     */
    boolean loading = false;
    int lastVisiblePosition;
    LinearLayoutManager layoutManager;
    /**
     * Matched in onActivityResult to recognise the report form's answer.
     */
    private static final int newsBrokeRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news_broke);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appBar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list);
        addButton = findViewById(R.id.addButton);
        addMenu = findViewById(R.id.addMenu);

        toolbar.setTitle("我的爆料");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MyNewsBrokeBackClickListener(this));

        addButton.setOnClickListener(new MyNewsBrokeAddClickListener(this));
        // Each of the two views gets its own instance of the same listener class.
        addMenu.setOnClickListener(new MyNewsBrokeAddClickListener(this));
        appBar.addOnOffsetChangedListener(new MyNewsBrokeOffsetListener(this));

        layoutManager = new LinearLayoutManager(this);
        adapter = new MyNewsBrokeAdapter(this);
        recyclerView.addOnScrollListener(new MyNewsBrokeScrollListener(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        loadPage("0");
    }

    /**
     * LastRowId "0" asks for the first page; the handler then replaces the list, any other
     * cursor appends.
     */
    final void loadPage(String lastRowId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("LastRowId", lastRowId);
        // The login id is sent as returned, with no "0" fallback for a signed-out user.
        params.put("UserLoginId", CJApplication.getInstance().getLoginId());
        // lastRowId goes both into the request and to the handler, which needs it to choose
        // between replacing and appending.
        new MyNewsBrokeResponseHandler(this, this, new MyNewsBrokeListTypeReference(this), lastRowId)
                .request("NewsBrokeHandler.ashx", "GetMyNewsBrokeByPage", params);
    }

    public void AddNewsBroke(View v) {
        // Started for a result; onActivityResult reloads only when the form answers 1.
        startActivityForResult(new Intent(this, NewsBrokeActivity.class), newsBrokeRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report form answers 1 once a report was submitted.
        if (requestCode == newsBrokeRequestCode && resultCode == 1) {
            loadPage("0");
        }
    }
}
