/*
 * Opens the in-app web view on a fixed external electricity-fee page, whose address carries a site
 * parameter, when its side-menu entry is clicked. The address and the title are passed as the Url
 * and Title extras.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.WebViewActivity;

class ElectricityFeeClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    ElectricityFeeClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://www.v5kf.com/public/website/index.html?&sid=SITE_ID");
        intent.putExtra("Title", "查电费");
        fragment.startActivity(intent);
    }
}
