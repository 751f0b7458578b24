/*
 * Closes the popup when a touch ends above the content layout, which is the dimmed strip over the
 * rest of the screen.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.xiangxinews.R;

class BrokesCommentTouchListener implements View.OnTouchListener {
    final BrokesCommentPopup popup;
    BrokesCommentTouchListener(BrokesCommentPopup popup){
        this.popup = popup;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        View layout = popup.popupView.findViewById(R.id.pop_layout);
        // With the content starting at 300, a release at y 40 closes the popup, and a release at
        // 350 inside the content does not.
        int height = layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            if (y < height)
            {
                popup.dismiss();
            }
        }
        // Returning true consumes every touch on the root view, including those that leave the
        // popup open.
        return true;
    }
}
