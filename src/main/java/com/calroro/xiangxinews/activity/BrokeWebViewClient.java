package com.calroro.xiangxinews.activity;

/**
 * Page client of the report view: the article page's client, on its own progress bar.
 */
class BrokeWebViewClient extends NewsWebViewClient {
    BrokeWebViewClient(NewsBrokeViewActivity activity) {
        super(activity.progressBar);
    }
}
