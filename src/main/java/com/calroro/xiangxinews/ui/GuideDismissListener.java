/*
 * Dismisses the guide popup on any touch event, including the first down event. It returns true,
 * so the touch is consumed and goes no further.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class GuideDismissListener implements View.OnTouchListener {
    final GuidePopupWindow popup;

    GuideDismissListener(GuidePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {

        popup.dismiss();
        return true;
    }
}
