/*
 * Forwards a click on the add view to the activity's AddNewsBroke method, passing the clicked view
 * along.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 我的爆料、添加
 */
class MyNewsBrokeAddClickListener implements View.OnClickListener {
    final MyNewsBrokeActivity activity;

    MyNewsBrokeAddClickListener(MyNewsBrokeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        //新爆料
        activity.AddNewsBroke(view);
    }
}
