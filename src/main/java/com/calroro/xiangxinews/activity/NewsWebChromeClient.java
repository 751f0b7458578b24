/*
 * Chrome client for the article web view that mirrors page load progress onto the activity's
 * progress bar. The JavaScript alert, confirm and prompt overrides only defer to the default
 * WebChromeClient handling.
 */
package com.calroro.xiangxinews.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsWebChromeClient extends WebChromeClient {
    final NewsViewActivity activity;

    NewsWebChromeClient(NewsViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // WebView reports progress from 0 to 100, which fills the bar exactly while its max stays
        // at the ProgressBar default of 100; for example 40 shows the bar at 40%.
        activity.progressBar.setProgress(newProgress);

        super.onProgressChanged(view, newProgress);
    }
}
