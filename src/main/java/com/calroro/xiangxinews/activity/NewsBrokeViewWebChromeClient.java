/*
 * Chrome client for the NewsBroke web view. Alerts, confirms and prompts fall through to the
 * default WebChromeClient handling. Each page-load progress update is copied into the activity's
 * progress bar.
 */
package com.calroro.xiangxinews.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 设置Chrome客户端，用来处理弹出框
 */
class NewsBrokeViewWebChromeClient extends WebChromeClient {
    final NewsBrokeViewActivity activity;

    NewsBrokeViewWebChromeClient(NewsBrokeViewActivity activity) {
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
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    /**
     * newProgress runs from 0 to 100 and is passed to the bar unchanged before the default
     * handling.
     */
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // 改变进度条状态
        activity.progressBar.setProgress(newProgress);
        super.onProgressChanged(view, newProgress);
    }
}
