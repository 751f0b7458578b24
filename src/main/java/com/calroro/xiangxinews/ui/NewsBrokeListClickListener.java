/*
 * Starts NewsBrokeListActivity from the side menu fragment's activity when its entry is clicked.
 * Unlike the side_btn entries, it passes no extras.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.NewsBrokeListActivity;

class NewsBrokeListClickListener implements View.OnClickListener {
    final SideMenuFragment fragment;

    NewsBrokeListClickListener(SideMenuFragment sideMenuFragment) {
        fragment = sideMenuFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NewsBrokeListActivity.class);
        fragment.startActivity(intent);

    }
}
