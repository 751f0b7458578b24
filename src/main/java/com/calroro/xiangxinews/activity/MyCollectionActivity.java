/*
 * Sets the toolbar as the action bar with the up arrow enabled and hands its navigation taps to
 * MyCollectionBackClickListener.
 */
package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.calroro.xiangxinews.R;

/**
 * 我的收藏. Only the toolbar with its back arrow.
 */
public class MyCollectionActivity extends StatisticsActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set before setSupportActionBar so the action bar starts with it.
        toolbar.setTitle("我的收藏");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MyCollectionBackClickListener(this));
    }
}
