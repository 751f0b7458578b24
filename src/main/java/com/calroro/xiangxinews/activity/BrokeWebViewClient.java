package com.calroro.xiangxinews.activity;

/**
 * Page client for NewsBrokeViewActivity: the same as AboutActivity's, on its own progress bar.
 */
class BrokeWebViewClient extends PageWebViewClient {
    BrokeWebViewClient(NewsBrokeViewActivity activity) {
        super(activity.progressBar);
    }
}
