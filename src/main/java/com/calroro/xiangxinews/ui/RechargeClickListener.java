/*
 * Opens the in-app web view on a fixed external phone-recharge page when its side-menu entry is
 * clicked. The address and the title are passed as the Url and Title extras.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.WebViewActivity;

class RechargeClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    RechargeClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://h5.m.taobao.com/app/cz/cost.html");
        intent.putExtra("Title", "充值");
        fragment.startActivity(intent);
    }
}
