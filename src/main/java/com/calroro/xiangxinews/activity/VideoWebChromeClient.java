/*
 * Copies the video page's loading progress into the video activity's progress bar. The three
 * JavaScript dialog overrides defer entirely to the WebChromeClient behaviour, so alerts and
 * prompts are handled the default way.
 */
package com.calroro.xiangxinews.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class VideoWebChromeClient extends WebChromeClient {
    final VideoWebViewActivity activity;

    VideoWebChromeClient(VideoWebViewActivity activity) {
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
        // The WebView's 0 to 100 progress goes into the bar unscaled, so a value of 75 shows three
        // quarters when the bar's maximum is 100.
        this.activity.progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
