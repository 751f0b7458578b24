/*
 * Ties the image screen's progress bar to page loading: the bar is shown when a page starts and
 * hidden when it finishes, and links keep loading inside the same WebView. The resource and error
 * callbacks only pass through to the defaults.
 */
package com.calroro.xiangxinews.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ImageViewPageClient extends WebViewClient {
    final ImageViewActivity activity;

    ImageViewPageClient(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets this WebView load the tapped link itself instead of handing it to
        // another app.
        return false;
    }

    @Override

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
