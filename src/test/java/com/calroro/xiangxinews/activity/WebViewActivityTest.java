package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.calroro.xiangxinews.R;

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

    /** The toolbar's up arrow (the navigation button Toolbar adds). */
    static View upArrow(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no up arrow");
    }

    private static WebViewActivity open(String isBootAd) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("Url", URL).putExtra("Title", "找家政");
        if (isBootAd != null) {
            intent.putExtra("IsBootAd", isBootAd);
        }
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Job 30: the page loads under its title; the bar shows the progress while loading and goes after; the arrow closes. */
    @Test
    public void pageShowsTitleProgressAndGoesBack() {
        WebViewActivity page = open(null);
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        assertEquals("找家政", toolbar.getTitle().toString());
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(URL, web.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // The engine's part: the page starts, progresses and finishes.
        ProgressBar bar = page.findViewById(R.id.webView_progressbar);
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

        upArrow(toolbar).performClick();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** Opened from the boot ad (the launcher is gone), the arrow opens the main screen before closing. */
    @Test
    public void backFromTheBootAdOpensTheMainScreen() {
        WebViewActivity page = open("1");
        upArrow((Toolbar) page.findViewById(R.id.toolbar)).performClick();
        assertTrue(page.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
