package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.popup.BrokeCommentPopup;

class NewsBrokeViewCallback implements BrokeCommentPopup.BrokesCommentCallback {
    final NewsBrokeViewActivity activity;

    NewsBrokeViewCallback(NewsBrokeViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitted() {
    }
}
