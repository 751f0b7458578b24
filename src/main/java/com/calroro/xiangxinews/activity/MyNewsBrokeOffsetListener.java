package com.calroro.xiangxinews.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;

/**
 * 我的爆料、偏移监听
 */
class MyNewsBrokeOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final MyNewsBrokeActivity activity;

    MyNewsBrokeOffsetListener(MyNewsBrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Runs on every offset change and does nothing until addMenu exists. The menu is visible
        // only while the add button is hidden (the floating button hides as INVISIBLE); otherwise
        // it is invisible but still takes space.
        if (activity.addMenu != null) {
            if (activity.addButton.getVisibility() != View.VISIBLE) activity.addMenu.setVisibility(View.VISIBLE);
            else activity.addMenu.setVisibility(View.INVISIBLE);
        }
    }
}
