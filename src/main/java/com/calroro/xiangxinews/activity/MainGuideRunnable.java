/*
 * Shows the guide popup at the bottom of the main screen at most once per stored flag. It reads
 * the "KEYGuide" preference and, unless it equals "1", shows the popup and writes "1" so later
 * runs skip it.
 */
package com.calroro.xiangxinews.activity;

import android.view.Gravity;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;
import com.calroro.xiangxinews.ui.GuidePopupWindow;

/**
 * 主页、引导提示
 */
class MainGuideRunnable implements Runnable {
    final MainActivity activity;

    MainGuideRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //读取本地存储里的guide是否为1
        String guide = AbSharedUtil.getString(activity, "KEYGuide");
        // A missing or empty value is treated like any other value that is not "1".
        if (AbStrUtil.isEmpty(guide) || !guide.equals("1")) {
            //弹出引导窗口
            GuidePopupWindow pop = new GuidePopupWindow(activity);
            pop.showAtLocation(activity.rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //设置下次不再标识
            AbSharedUtil.putString(activity, "KEYGuide", "1");
        }
    }
}
