/*
 * Opens the in-app web view on a fixed external parcel-tracking page when its side-menu entry is
 * clicked. The address and the title are passed as the Url and Title extras.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.WebViewActivity;

class ExpressQueryClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    ExpressQueryClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
        intent.putExtra("Url", "http://m.kuaidi100.com");
        intent.putExtra("Title", "查快递");
        fragment.startActivity(intent);
    }
}
