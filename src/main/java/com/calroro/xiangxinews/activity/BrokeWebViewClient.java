package com.calroro.xiangxinews.activity;

/**
 * Page client of the report view: pages open inside it, with its progress bar while one loads.
 */
class BrokeWebViewClient extends PageWebViewClient {
    BrokeWebViewClient(NewsBrokeViewActivity activity) {
        super(activity.progressBar);
    }
}
