/*
 * Takes MainActivity through one run: the guide popup on first start, the news, politics and mine
 * tabs read back as text, the side menu, and the double back press needed to exit. A second start
 * closes the test by checking that no new popup opens, which relies on the first start having
 * recorded that the guide was shown.
 */
package com.calroro.xiangxinews.activity;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.PopupWindow;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;



import static com.calroro.xiangxinews.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void pagesSideMenuGuideOnceAndDoubleBackToExit() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        // The latest popup after the first idle is the guide shown on first start.
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide.isShowing());
        // The news tab's channel names load asynchronously, so the test waits for them in the
        // container's text.
        TestSupport.waitUntil(() -> TestSupport.texts(main.findViewById(R.id.main_container)).contains("头条\n要闻\n"));

        main.findViewById(R.id.tab_politics).performClick();
        idle(0);
        assertTrue(TestSupport.texts(main.findViewById(R.id.main_container)).startsWith("政务\n"));
        main.findViewById(R.id.tab_mine).performClick();
        idle(0);
        assertTrue(TestSupport.texts(main.findViewById(R.id.main_container)).startsWith("立即登录\n"));

        ((DrawerLayout) main.findViewById(R.id.rootLayout)).openDrawer(GravityCompat.START, false);
        idle(0);
        assertTrue(TestSupport.texts(main.findViewById(R.id.side_menu)).contains("新闻爆料"));

        // The first back press only warns. After 2100 ms the next press counts as a first press
        // again, so a third, quick press is needed to finish.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        idle(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);
        // The same popup object means the second start opened no new popup, so the guide shows
        // only once.
        assertSame(guide, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
