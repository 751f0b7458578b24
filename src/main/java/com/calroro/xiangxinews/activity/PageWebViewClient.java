package com.calroro.xiangxinews.activity;

/**
 * Page client of the about page: the article page's client, on its own progress bar.
 */
class PageWebViewClient extends NewsWebViewClient {
    PageWebViewClient(AboutActivity activity) {
        super(activity.progressBar);
    }
}
