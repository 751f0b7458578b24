/*
 * Opens the channel settings screen from the main screen's channel button as a for-result request.
 * It edits the two grids with synthetic touches: a tap moves a cell between the grids, and a long
 * press followed by a move reorders cells in the mine grid. The edits are confirmed with the OK
 * menu item, and the result is handed back to main, whose tabs must then match. openSettings
 * stores the main controller and the request in fields that backToMain reads, so each test calls
 * them in that order. Logged out, the order is checked in the local database. Logged in, the test
 * has to wait for the screen to finish.
 */
package com.calroro.xiangxinews.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.model.ChannelInfo;
import com.calroro.xiangxinews.network.DbManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static com.calroro.xiangxinews.TestSupport.idle;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.login;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.tabNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: the channel settings screen, opened from the news page's "+" and returning to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NodeSettingActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();
    /**
     * Kept as a controller so main can be stopped while settings is open and restarted afterwards.
     */
    private ActivityController<MainActivity> main;
    /**
     * The for-result request that main made; backToMain answers it.
     */
    private ShadowActivity.IntentForResult request;

    @Test
    public void myChannelsAreEditedAndSavedToTheDatabaseWhenLoggedOut() throws Exception {
        NodeSettingActivity settings = openSettings();
        GridView mine = (GridView) settings.findViewById(R.id.channel_list);
        GridView all = (GridView) settings.findViewById(R.id.list_all);
        assertEquals("头条 要闻 图片 视频 本地 社会", cells(mine));
        assertEquals("体育 娱乐 科技 财经 旅游", cells(all));

        // Tapping 体育 in the all grid appends it to mine, and tapping 图片 at position 2 of mine
        // moves it to the end of all.
        tap(all, 0);
        tap(mine, 2);
        assertEquals("头条 要闻 视频 本地 社会 体育", cells(mine));
        assertEquals("娱乐 科技 财经 旅游 图片", cells(all));
        // Dragging 本地 from position 3 onto position 1 inserts it there and shifts 要闻 and 视频 right.
        drag(mine, 3, 1);
        assertEquals("头条 本地 要闻 视频 社会 体育", cells(mine));

        shadowOf(settings).clickMenuItem(R.id.action_ok);
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        StringBuilder stored = new StringBuilder();
        // The stored rows are read back sorted by rank, and 头条 is not among them, hence five names
        // with a trailing space.
        for (ChannelInfo channel : DbManager.getInstance(settings).getDao(ChannelInfo.class).query(null, null, "rank")) {
            stored.append(channel.Name).append(' ');
        }
        assertEquals("本地 要闻 视频 社会 体育 ", stored.toString());

        TabLayout tabs = backToMain(Activity.RESULT_OK);
        // main rebuilds its tabs after the result, so the test waits for the new order.
        TestSupport.waitUntil(() -> tabNames(tabs).equals("头条 本地 要闻 视频 社会 体育"));
    }

    /** Logged in, OK sends the ids to UpdateChannels; cell 0 (头条) is neither removed nor moved nor a drop target. */
    @Test
    public void loggedInSaveGoesToTheServerAndTheHeadlineCellStaysFirst() throws Exception {
        login("zhangsan", "zs2024");
        NodeSettingActivity settings = openSettings();
        GridView mine = (GridView) settings.findViewById(R.id.channel_list);
        GridView all = (GridView) settings.findViewById(R.id.list_all);
        assertEquals("体育 娱乐 科技 财经 旅游", cells(all));

        // The tap and the two drags involving cell 0 change nothing, as the next assertion shows.
        tap(mine, 0);
        drag(mine, 0, 2);
        drag(mine, 2, 0);
        assertEquals("头条 要闻 图片 视频 本地 社会", cells(mine));
        // Tapping position 2 of all moves 科技 to position 6 of mine, and the drag then moves it to
        // position 1, right after 头条.
        tap(all, 2);
        drag(mine, 6, 1);

        shadowOf(settings).clickMenuItem(R.id.action_ok);
        // Here the screen does not finish at once, so the test waits for it before checking the
        // result code.
        TestSupport.waitUntil(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        TabLayout tabs = backToMain(Activity.RESULT_OK);
        TestSupport.waitUntil(() -> tabNames(tabs).equals("头条 科技 要闻 图片 视频 本地 社会"));
    }

    private NodeSettingActivity openSettings() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = (TabLayout) main.get().findViewById(R.id.tabs);
        // The channel button is used only after all 6 tabs have loaded.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 6);
        main.get().findViewById(R.id.btn_channel_setting).performClick();
        request = shadowOf(main.get()).getNextStartedActivityForResult();
        // main is paused and stopped as it would be behind the settings screen, ready for the
        // restart in backToMain.
        main.pause().stop();
        NodeSettingActivity settings = Robolectric.buildActivity(NodeSettingActivity.class, request.intent).setup().get();
        GridView all = (GridView) settings.findViewById(R.id.list_all);
        // The all grid fills asynchronously, and the short idle then lets both grids lay out their
        // cells for tap and drag.
        TestSupport.waitUntil(() -> all.getAdapter().getCount() > 0);
        idle(50);
        return settings;
    }

    private TabLayout backToMain(int resultCode) {
        // Robolectric matches the result to the earlier request through that request's intent.
        shadowOf(main.get()).receiveResult(request.intent, resultCode, null);
        // main is brought back to the foreground after the result is delivered.
        main.restart().start().resume();
        return (TabLayout) main.get().findViewById(R.id.tabs);
    }

    private static String cells(GridView grid) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Cell names are joined with single spaces, with no leading space before the first.
            names.append(i == 0 ? "" : " ").append(((ChannelInfo) grid.getAdapter().getItem(i)).Name);
        }
        return names.toString();
    }

    private static void tap(GridView grid, int position) {
        // The child index is offset by the first visible position, because a GridView holds
        // children only for visible cells.
        View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up are sent at the cell's centre 50 ms apart, so they count as a tap, and the
        // idle lets the move animation run.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    /** Long press on one cell, move onto another, release. */
    private static void drag(GridView grid, int from, int to) {
        // from and to are used directly as child indexes, so they match adapter positions only
        // while the grid's first visible position is 0.
        View start = grid.getChildAt(from);
        View end = grid.getChildAt(to);
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                start.getLeft() + start.getWidth() / 2f, start.getTop() + start.getHeight() / 2f, 0));
        // Holding the press for a second before moving makes it a long press, which begins the
        // drag.
        idle(1000);
        float x = end.getLeft() + end.getWidth() / 2f;
        float y = end.getTop() + end.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x, y, 0));
        // The release comes 10 ms after the move at the same point, and the idle lets the
        // reordering settle.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }
}
