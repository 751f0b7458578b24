/*
 * Click listener that closes the SpecialTopicActuvuty screen by finishing its activity.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class SpecialTopicCloseListener implements View.OnClickListener {
    final SpecialTopicActuvuty activity;

    SpecialTopicCloseListener(SpecialTopicActuvuty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
