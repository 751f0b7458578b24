/*
 * Opens the in-app web view on a fixed events page when the "find fun" side-menu entry is clicked.
 * The page address goes in the Url extra and the screen title in the Title extra.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.WebViewActivity;

class FunActivityClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    FunActivityClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://life.newsportal.example/mobile/huodong/index.html");
        intent.putExtra("Title", "找乐子");
        fragment.startActivity(intent);

    }
}
