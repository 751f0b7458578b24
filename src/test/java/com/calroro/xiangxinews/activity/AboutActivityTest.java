/*
 * Opens the about screen the way a user reaches it: MineFragmentTest.mineTab gives a main screen
 * on the mine tab, its about button is clicked, and AboutActivity is built from the intent that
 * click queued. The test checks the toolbar title and the page loaded into the web view, then that
 * the toolbar's back arrow finishes the activity.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void aboutPageFromTheMineTabLoadsAndItsBackArrowCloses() throws Exception {
        MainActivity main = MineFragmentTest.mineTab(false);
        main.findViewById(R.id.myView_btn4).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity returns the intent the click queued, so AboutActivity is launched
        // exactly as the mine tab launched it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
        assertEquals("关于", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("http://m.portal.example/News/AboutApp.aspx", shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl());
        // backArrow finds the toolbar's navigation button; clicking it must finish the screen
        // rather than start another.
        TestSupport.backArrow(about).performClick();
        assertTrue(about.isFinishing());
    }
}
