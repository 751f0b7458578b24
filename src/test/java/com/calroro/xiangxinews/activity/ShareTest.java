/*
 * Checks that the share button on three screens opens a five-platform chooser and hands the share
 * library the right text, link and logo. `ShadowShareAction` intercepts `ShareAction.open`. It
 * records the instance in the static `opened`, then runs the real `open` through the `Opener`
 * reflector so the library still builds its chooser. `share` taps the button and reads the
 * recorded action's private fields. It then picks WeChat and checks that the app logged the
 * platform under tag "plat". `opened` is only meaningful after a tap has called `open`.
 */
package com.calroro.xiangxinews.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * `instrumentedPackages` lets Robolectric instrument the library's classes, which the shadow needs
 * because `ShareAction` is not an SDK class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareTest.ShadowShareAction.class, instrumentedPackages = "com.umeng.socialize")
public class ShareTest {

    /** Keeps the share the app opened, to read what it handed the share library. */
    @Implements(value = ShareAction.class, isInAndroidSdk = false)
    public static class ShadowShareAction {
        /**
         * Static, so it outlives each shadow instance; it keeps whichever action opened last and
         * is never reset between calls.
         */
        static ShareAction opened;
        @RealObject
        ShareAction real;

        @Implementation
        protected void open() {
            opened = real;
            // `@Direct` runs the library's own `open`, bypassing this shadow; calling
            // `real.open()` would re-enter this method.
            reflector(Opener.class, real).open();
        }
    }

    /**
     * Reflector view of `ShareAction` used only to reach the un-shadowed `open`.
     */
    @ForType(ShareAction.class)
    interface Opener {
        @Direct
        void open();
    }

    /** Taps 分享, checks the chooser and what is shared, picks WeChat and checks the listener heard it. */
    private static void share(Activity view, String text, String address) {
        // Cleared so that the first "plat" entry read below comes from this share.
        ShadowLog.clear();
        TestSupport.byText(view.getWindow().getDecorView(), "分享").performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("分享，湘西身边", shadowOf(chooser).getTitle().toString());
        // The item order fixes the index picked below: position 3 is WEIXIN.
        assertEquals("[SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE]", Arrays.toString(shadowOf(chooser).getItems()));
        ShareAction opened = ShadowShareAction.opened;
        // Text, link and image are read from the action's private fields by name, since the
        // chooser does not show them.
        assertEquals(text, ReflectionHelpers.getField(opened, "text"));
        assertEquals(address, ReflectionHelpers.getField(opened, "targetUrl"));
        Object image = ReflectionHelpers.getField(opened, "media");
        assertEquals(R.drawable.applogo_small, (int) ReflectionHelpers.getField(image, "resourceId"));
        // Index 3 is WEIXIN, which is why the log must say "platformWEIXIN".
        shadowOf(chooser).clickOnItem(3);
        assertEquals("platformWEIXIN", ShadowLog.getLogsForTag("plat").get(0).msg);
    }

    /**
     * Every extra is passed as a String, including the numeric id, node and comment count.
     */
    private static Intent item(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Id", "42").putExtra("Title", "湘西新闻").putExtra("NodeId", "5").putExtra("CommentCount", "3");
    }

    /** Job 31: share from the article, the video item and the report. */
    @Test
    public void shareFromArticleVideoAndReport() {
        // The article and video screens build their link from id 42 on two different hosts, while
        // the report screen shares its `newsurl` extra unchanged.
        share(Robolectric.buildActivity(NewsViewActivity.class, item(NewsViewActivity.class)).setup().get(),
                "湘西新闻", "http://m.news.example/ItemView_42/index.aspx");
        share(Robolectric.buildActivity(VideoWebViewActivity.class, item(VideoWebViewActivity.class)).setup().get(),
                "湘西新闻", "http://m.newsportal.example/ItemView_42/index.aspx");
        Intent report = new Intent(RuntimeEnvironment.getApplication(), NewsBrokeViewActivity.class)
                .putExtra("Id", "7").putExtra("Title", "路灯坏了").putExtra("newsurl", "http://m.news.example/broke/7.html");
        share(Robolectric.buildActivity(NewsBrokeViewActivity.class, report).setup().get(),
                "路灯坏了", "http://m.news.example/broke/7.html");
    }
}
