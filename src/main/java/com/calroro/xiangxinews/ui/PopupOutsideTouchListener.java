/*
 * Closes the photo dialog when a touch is released above the top edge of its pop_layout view, and
 * consumes every touch on the root. For example, with pop_layout's top at 600 px, a release at y
 * 450 dismisses and a release at y 700 does not.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.xiangxinews.R;

class PopupOutsideTouchListener implements View.OnTouchListener {
    final PicDialogPopupWindow popup;

    PopupOutsideTouchListener(PicDialogPopupWindow popup) {
        this.popup = popup;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int height = popup.rootView.findViewById(R.id.pop_layout)
                .getTop();
        int y = (int) event.getY();
        // Only the release counts, so a drag that starts above the dialog but ends inside it keeps
        // the popup open.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                popup.dismiss();
            }
        }
        return true;
    }
}
