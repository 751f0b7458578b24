package com.calroro.xiangxinews.network;

import android.app.Activity;
import android.view.ViewGroup;

import com.ab.util.AbViewUtil;

public class ViewUtil {
    /**
     * Sets the layout as the activity's content and scales its root view.
     */
    public static void setContentView(Activity activity, int layoutResID) {
        activity.setContentView(layoutResID);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        setupViews((ViewGroup) content.getChildAt(0));
    }

    /**
     * Scales an inflated view tree, e.g. a list row.
     */
    public static void setupViews(ViewGroup viewGroup) {
        AbViewUtil.scaleContentView(viewGroup);
    }
}
