/*
 * Opens the web view screen with Url and Title extras, then checks the toolbar title, the loaded
 * URL and that JavaScript is on. Robolectric's WebView runs no page engine, so the test calls the
 * screen's own WebViewClient and WebChromeClient callbacks to drive the progress bar. It then
 * checks that the back arrow finishes the screen without starting another.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String URL = "http://life.newsportal.example/mobile/housekeeping/main.html";

    /** Job 30: the page loads under its title; the bar shows the progress while loading and goes after; the arrow closes. */
    @Test
    public void pageShowsTitleProgressAndGoesBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("Url", URL).putExtra("Title", "找家政");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("找家政", toolbar.getTitle().toString());
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The engine's part: the page starts, progresses and finishes.
        ProgressBar bar = page.findViewById(R.id.webView_progressbar);
        // Page start, progress 60 and page finish are fed in that order, as an engine would report
        // them.
        web.getWebViewClient().onPageStarted(webView, URL, null);
        web.getWebChromeClient().onProgressChanged(webView, 60);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(60, bar.getProgress());
        web.getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, bar.getVisibility());
        // A link followed inside the page shows the bar again.
        assertFalse(web.getWebViewClient().shouldOverrideUrlLoading(webView, URL + "?p=2"));
        web.getWebViewClient().onPageStarted(webView, URL + "?p=2", null);
        assertEquals(View.VISIBLE, bar.getVisibility());

        TestSupport.backArrow(page).performClick();
        assertTrue(page.isFinishing());
        // null shows the arrow only finishes this screen and starts nothing else.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
