/*
 * Treats a release above the content layout as a tap on the dimmed area: it hides the keyboard and
 * closes the popup.
 */
package com.calroro.xiangxinews.ui;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.calroro.xiangxinews.R;

class CommentTouchListener implements View.OnTouchListener {
    final CommentPopup popup;

    CommentTouchListener(CommentPopup popup) {
        this.popup = popup;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        View layout = popup.popupView.findViewById(R.id.pop_layout);
        // With the content starting at 300, a release at y 40 closes the popup and a release at
        // 350 inside the content does not.
        int height = layout.getTop();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (y < height) {
                // The keyboard is hidden before dismissing while the edit box is still attached.
                popup.hideKeyboard(popup.context);
                popup.dismiss();
            }
        }
        // Every touch on the root view is consumed, even those that leave the popup open.
        return true;
    }
}
