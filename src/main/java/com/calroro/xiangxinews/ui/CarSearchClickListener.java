/*
 * Opens the in-app web view on a fixed car-listing page when its side-menu entry is clicked. The
 * page address goes in the Url extra and the screen title in the Title extra.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.WebViewActivity;

class CarSearchClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    CarSearchClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://life.newsportal.example/mobile/life/channel/channel/2.html");
        intent.putExtra("Title", "找车子");
        fragment.startActivity(intent);
    }
}
