/*
 * Shows a full-screen guide overlay with a transparent background, inflated from a layout. It
 * closes on the first touch through GuideDismissListener. The caller only constructs and shows it,
 * and no other input is handled.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calroro.xiangxinews.R;

/**
 * 用于弹出向导窗口.
 */
public class GuidePopupWindow extends PopupWindow {

    /**
     * Root of the guide layout; it carries the dismissing touch listener, so a touch anywhere on
     * it closes the popup.
     */
    private View guideView;


    @SuppressLint("InflateParams")
    public GuidePopupWindow(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent because the popup window, not a view group, hosts it.
        guideView = inflater.inflate(R.layout.layout_guide, null);


        // 设置弹出窗体的View
        this.setContentView(guideView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 点击后消失
        guideView.setOnTouchListener(new GuideDismissListener(GuidePopupWindow.this));
    }
}
