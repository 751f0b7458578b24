/*
 * Opens the in-app web view on a fixed gas-station search page when its side-menu entry is
 * clicked. Every search parameter is already percent-encoded inside the address, so nothing is
 * built at run time. The address and the title are passed as the Url and Title extras.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.WebViewActivity;

class GasStationClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    GasStationClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://map.baidu.com/mobile/webapp/search/search/qt=s&wd=%E5%8A%A0%E6%B2%B9%E7%AB%99&l=12&center_rank=1&nb_x=12211705.03&nb_y=3261565.31&c=274/center_name=%E6%88%91%E7%9A%84%E4%BD%8D%E7%BD%AE&has_handle_geo=1");
        intent.putExtra("Title", "加油站");
        fragment.startActivity(intent);
    }
}
