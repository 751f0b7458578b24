package com.calroro.xiangxinews.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Page client of the about page. It keeps navigation inside the WebView and shows the progress bar
 * only while a page is loading.
 */
class PageWebViewClient extends WebViewClient {
    final View progressBar;

    PageWebViewClient(AboutActivity activity) {
        this(activity.progressBar);
    }

    PageWebViewClient(View progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }
}
