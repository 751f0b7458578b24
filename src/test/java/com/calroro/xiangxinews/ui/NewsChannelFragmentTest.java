/*
 * Checks the channel tabs and news lists of the main screen under Robolectric on a fixed 360x640dp
 * xhdpi screen. One test follows the tab names through a restart, a login and the JUMP_NODE
 * broadcast. The others scroll each channel's RecyclerView to its end, count its rows and read the
 * footer text, pull to refresh, and check how the banner row rebuilds after replaceItems. The
 * public helpers work on the live activity. waitForList finds the child page, under the fragment
 * tagged news, whose id argument matches. scrollToEnd repeats scrolls until a page adds nothing,
 * and holderAt scrolls a position into view before fetching its holder.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.activity.LoginActivity;
import com.calroro.xiangxinews.activity.MainActivity;
import com.calroro.xiangxinews.activity.SpecialTopicActuvuty;
import com.calroro.xiangxinews.adapter.NewsCommentAdapter;
import com.calroro.xiangxinews.adapter.EmptyAdapter;
import com.calroro.xiangxinews.adapter.NewsListAdapter;
import com.calroro.xiangxinews.network.DbManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;


import static com.calroro.xiangxinews.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 (channel tabs) and 7 (news lists) on the main screen, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsChannelFragmentTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void tabsFollowTheStoredChannelsLoginAndTheJumpNodeBroadcastAndOutliveTheirScreen() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        // The tab row shows six names while channel_list holds five entries; both counts are
        // checked.
        TestSupport.waitUntil(() -> tabNames(tabs).equals("头条 要闻 图片 视频 本地 社会"));
        assertEquals(5, DatabaseUtils.queryNumEntries(DbManager.getInstance(main).getDatabase(), "channel_list"));
        // A full stop and restart of the same activity must leave the tabs unchanged.
        controller.pause().stop().restart().start().resume();
        idle(50);
        assertEquals("头条 要闻 图片 视频 本地 社会", tabNames(tabs));

        // Jump id 4 selects 本地, which is index 4 in the logged-out order.
        jumpNode("4");
        assertEquals("本地", tabs.getTabAt(pager.getCurrentItem()).getText());

        controller.pause().stop();
        // Logs in while the main screen is stopped, so the member's channels take effect when it
        // restarts.
        login("demo", "123456");
        controller.restart().start().resume();
        TestSupport.waitUntil(() -> tabNames(tabs).equals("头条 要闻 本地 图片 视频 科技"));
        // In the member's order 本地 sits at index 2, so the same jump id now lands on page 2.
        jumpNode("4");
        assertEquals(2, pager.getCurrentItem());

        // Logged in again, the main screen goes before the channels arrive: they are stored, no tabs are rebuilt.
        controller.pause().stop();
        login("demo", "123456");
        // The wait reads load_channel through the destroyed activity, used as a Context. Its
        // default of true keeps the wait going until the flag is stored as false.
        controller.restart().start().resume().pause().stop().destroy();
        TestSupport.waitUntil(() -> !AbSharedUtil.getBoolean(main, "load_channel", true));
    }

    @Test
    public void headlinesShowEveryRowKindPageToTheEndAndRefresh() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitForList(main, 0);
        // A list that is still paging shows the loading text in its footer.
        assertEquals("正在加载中……", footerText(list));

        View banner = holderAt(list, 0).itemView;
        assertEquals("龙山召开全县经济工作会议", ((TextView) banner.findViewById(R.id.title)).getText());
        // Six indicator dots are shown, and moving the pager to page 4 must change the title above
        // it.
        assertEquals(6, ((ViewGroup) banner.findViewById(R.id.indicator)).getChildCount());
        ((ViewPager) banner.findViewById(R.id.pager)).setCurrentItem(4);
        idle(50);
        assertEquals("湘西腊肉年货节", ((TextView) banner.findViewById(R.id.title)).getText());

        scrollToEnd(list);
        // One banner, 31 rows and one footer once all pages are in.
        assertEquals(1 + 31 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了", footerText(list));
        Set<String> kinds = new HashSet<>();
        // Binds every position in turn through holderAt and collects the holder class names. Only
        // the photo set titled 永顺老街人家 is also checked for exactly 3 grid images.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder holder = holderAt(list, p);
            kinds.add(holder.getClass().getSimpleName());
            if (holder instanceof NewsListAdapter.PhotoListHolder && TestSupport.texts(holder.itemView).startsWith("永顺老街人家")) {
                assertEquals(3, ((GridView) holder.itemView.findViewById(R.id.photolist)).getAdapter().getCount());
            }
        }
        assertEquals(8, kinds.size()); // banner, article, photo set, video, topic, titled ad, image ad, footer

        // A refresh replaces the paged rows: 12 items remain and the footer goes back to the
        // loading text.
        pullToRefresh(list);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("正在加载中……", footerText(list));
        bannerFollowsARefresh(list);
    }

    /** Footer and paging rules of the image, video and article adapters: every row once, then the end texts. */
    @Test
    public void otherListsPageByRowsSeenAndSayWhenTheyEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        TestSupport.waitUntil(() -> tabs.getTabCount() == 6);
        // Each pair is a tab index and its final item count: 22 rows plus footer for tabs 2 and 3,
        // and banner, 26 rows and footer for tab 1. The tab index is also the id argument that
        // waitForList matches.
        int[][] channels = {{2, 22 + 1}, {3, 22 + 1}, {1, 1 + 26 + 1}};
        for (int[] channel : channels) {
            tabs.getTabAt(channel[0]).select();
            RecyclerView list = waitForList(main, channel[0]);
            scrollToEnd(list);
            assertEquals(channel[1], list.getAdapter().getItemCount());
            assertEquals("没有更多数据了", footerText(list));
        }
        // Tab 1 has a banner row as well, so the banner refresh checks are repeated there.
        bannerFollowsARefresh(waitForList(main, 1));

        Intent intent = new Intent(main, SpecialTopicActuvuty.class);
        // Jump node 99 gives a topic with no rows, so its list holds only the footer with the
        // empty text.
        intent.putExtra("JumpNodeId", "99");
        intent.putExtra("Title", "空专题");
        SpecialTopicActuvuty empty = Robolectric.buildActivity(SpecialTopicActuvuty.class, intent).setup().get();
        RecyclerView list = (RecyclerView) empty.findViewById(R.id.list);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("暂无内容", footerText(list));
    }

    // ---- helpers

    /** On its page 4, the banner (row 0) is refreshed with three pictures: new pages, the last one's title and dot; then pictures that do not parse leave it empty. */
    private static void bannerFollowsARefresh(RecyclerView list) {
        View banner = holderAt(list, 0).itemView;
        ViewPager pager = (ViewPager) banner.findViewById(R.id.pager);
        ViewGroup dots = (ViewGroup) banner.findViewById(R.id.indicator);
        // Jumps to page 4 without animation and keeps its first child, so the test can show below
        // that the refresh detaches the old pages.
        pager.setCurrentItem(4, false);
        idle(50);
        View oldPage = pager.getChildAt(0);
        refresh(list, "[{\"Title\":\"甲\"},{\"Title\":\"乙\"},{\"Title\":\"丙\"}]");
        assertEquals(null, oldPage.getParent());
        // With only three pictures, the current page falls back from 4 to the last page, 2, and
        // that page's dot gets the focused drawable.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("丙", ((TextView) banner.findViewById(R.id.title)).getText().toString());
        assertEquals(3, dots.getChildCount());
        assertEquals(R.drawable.page_indicator_focused, shadowOf(dots.getChildAt(2).getBackground()).getCreatedFromResId());
        // A lone brace cannot be parsed as JSON, and the banner must then clear its pages, dots
        // and title.
        refresh(list, "{");
        assertEquals(0, pager.getChildCount() + dots.getChildCount());
        assertEquals("", ((TextView) banner.findViewById(R.id.title)).getText().toString());
    }

    /** A refresh answer of the banner row with these pictures and the footer. */
    private static void refresh(RecyclerView list, String pictures) {
        // Rows are string maps: ViewType 1 is the banner carrying its PicList JSON, and -1 is the
        // footer, here marked as having no more.
        Map<String, String> banner = new HashMap<>();
        banner.put("ViewType", "1");
        banner.put("PicList", pictures);
        Map<String, String> footer = new HashMap<>();
        footer.put("ViewType", "-1");
        footer.put("HasMore", "false");
        ((EmptyAdapter) list.getAdapter()).replaceItems(new ArrayList<>(Arrays.asList(banner, footer)));
        idle(50);
    }

    public static void login(String user, String password) throws Exception {
        // Fills the login form, presses the button whose text is 登录, and waits until LoginActivity
        // is finishing.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        TestSupport.byText(login.findViewById(R.id.loginLayout), "登录").performClick();
        TestSupport.waitUntil(login::isFinishing);
    }

    private static void jumpNode(String id) {
        // Sent through the application, then idled so the main screen's receiver has switched
        // pages before the caller checks.
        Intent jump = new Intent("com.calroro.xiangxinews.JUMP_NODE");
        jump.putExtra("JumpNodeId", id);
        RuntimeEnvironment.getApplication().sendBroadcast(jump);
        idle(50);
    }

    public static String tabNames(TabLayout tabs) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Names are joined with single spaces, giving the strings the assertions compare
            // against.
            names.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return names.toString();
    }

    /** The list of the channel's page once its first page is in. */
    public static RecyclerView waitForList(MainActivity main, int channelId) throws Exception {
        // A one-element array, so the lambda can hand the found list back out.
        RecyclerView[] list = new RecyclerView[1];
        TestSupport.waitUntil(() -> {
            Fragment news = main.getSupportFragmentManager().findFragmentByTag("news");
            for (Fragment page : news.getChildFragmentManager().getFragments()) {
                // Pages whose view is not created yet are skipped; only the page with this id
                // argument is taken.
                if (page.getArguments().getInt("id") == channelId && page.getView() != null) {
                    list[0] = (RecyclerView) page.getView().findViewById(R.id.list);
                }
            }
            // Needs at least one row, so the first answer has been bound before the list is
            // returned.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        idle(50);
        return list[0];
    }

    /** Scrolls from the top to the last row until a page adds nothing more (the scroll listener asks for the next page). */
    public static void scrollToEnd(RecyclerView list) throws Exception {
        // Tries at most eight pages. Each round first scrolls back to the top, so the smooth
        // scroll to the last row is a real movement.
        for (int pages = 0; pages < 8; pages++) {
            int count = list.getAdapter().getItemCount();
            list.scrollToPosition(0);
            idle(30);
            list.smoothScrollToPosition(count - 1);
            idle(100);
            TestSupport.waitUntil(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
            // Waits for either a new page or the adapter to report no more. An unchanged count
            // after that means the end is reached.
            TestSupport.waitUntil(() -> list.getAdapter().getItemCount() != count || !hasMore(list.getAdapter()));
            if (list.getAdapter().getItemCount() == count) {
                return;
            }
        }
    }

    private static boolean hasMore(RecyclerView.Adapter<?> adapter) {
        // Comment lists use NewsCommentAdapter, and every other list is cast to EmptyAdapter, so
        // any other adapter type fails the cast.
        return adapter instanceof NewsCommentAdapter ? ((NewsCommentAdapter) adapter).hasMore() : ((EmptyAdapter) adapter).hasMore();
    }

    /** What the widget does when a pull is released: spinner on, then its refresh listener. */
    public static void pullToRefresh(RecyclerView list) throws Exception {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // The listener is read by reflection from the private mListener field, because
        // setRefreshing(true) alone does not call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        list.scrollToPosition(0);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Done once the app turns the spinner off at the end of its refresh.
        TestSupport.waitUntil(() -> !swipe.isRefreshing());
        idle(50);
    }

    public static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        // Scrolls first because findViewHolderForAdapterPosition returns only holders that are
        // laid out, and gives null otherwise.
        list.scrollToPosition(position);
        idle(30);
        return list.findViewHolderForAdapterPosition(position);
    }

    public static String footerText(RecyclerView list) {
        // The footer is taken to be the last position, and its load_text view holds the status
        // text.
        return ((TextView) holderAt(list, list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.load_text))
                .getText().toString();
    }
}
