/*
 * Callback for BrokesCommentPopup whose onSubmitted is empty, so a submission leaves the
 * NewsBrokeViewActivity screen as it is.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.ui.BrokesCommentPopup;

class NewsBrokeViewCallback implements BrokesCommentPopup.BrokesCommentCallback {
    final NewsBrokeViewActivity activity;

    NewsBrokeViewCallback(NewsBrokeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
    }
}
