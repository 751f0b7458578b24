/*
 * Covers the pages reached from the news lists. Item pages get their URL, session cookies and
 * comment count. The topic list and the comment list page and refresh. Ad rows and banner pages
 * route by holder type and page. Posting a comment updates the count and the list. The list is
 * driven through static helpers from NewsChannelFragmentTest, while local helpers tap rows by
 * holder type, swipe the banner, build pages from extras and submit the comment popup. Each
 * started page comes from TestSupport.nextStarted and is then built by Robolectric. The fixed
 * screen qualifier gives views a real laid-out size, which bannerPage needs when it compares child
 * offsets with the pager's scroll position.
 */
package com.calroro.xiangxinews.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.adapter.ArticleAdapter;
import com.calroro.xiangxinews.adapter.NewsListAdapter;

import org.apache.http.impl.cookie.BasicClientCookie;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static com.calroro.xiangxinews.TestSupport.idle;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.footerText;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.holderAt;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.login;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.pullToRefresh;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.scrollToEnd;
import static com.calroro.xiangxinews.ui.NewsChannelFragmentTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8–12: item pages, special topic, ad routing, comment list and posting comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsPagesTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void itemPagesLoadTheirPageWithTheSessionCookieAndShowTheCount() throws Exception {
        // Logging in before main is built leaves a session cookie in the HTTP client's store,
        // which is read back below as cookie 0.
        login("demo", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitForList(main, 0);
        // The extra Area cookie checks that every cookie in the client's store reaches the
        // WebView's CookieManager, not only the session cookie.
        AbHttpUtil.getInstance(main).getCookieStore().addCookie(new BasicClientCookie("Area", "xiangxi"));

        NewsViewActivity article = open(main, list, NewsListAdapter.ListItemHolder.class, NewsViewActivity.class);
        // Article pages append ?isapp=true to their URL; the photo page below loads its URL
        // without it.
        assertEquals("http://m.news.example/ItemView_1169/index.aspx?isapp=true", loadedUrl(article));
        String session = AbHttpUtil.getInstance(main).getCookieStore().getCookies().get(0).getValue();
        assertTrue(CookieManager.getInstance().getCookie("http://m.news.example").contains("ASP.NET_SessionId=" + session));
        assertTrue(CookieManager.getInstance().getCookie("http://m.news.example").contains("Area=xiangxi"));
        // The count from the list row is shown as 看评论(25), while the photo page shows the bare
        // number.
        assertEquals("看评论(25)", text(article, R.id.txt_CommentCount));

        // open taps the first row of the given holder type, so three different row kinds are
        // checked against three page classes.
        VideoWebViewActivity video = open(main, list, NewsListAdapter.VideoHolder.class, VideoWebViewActivity.class);
        assertEquals("http://m.newsportal.example/ItemView_1166/index.aspx?isapp=true", loadedUrl(video));
        assertEquals("看评论(3)", text(video, R.id.txt_CommentCount));

        ImageViewActivity photos = open(main, list, NewsListAdapter.PhotoListHolder.class, ImageViewActivity.class);
        assertEquals("http://m.portal.example/ItemView_1160/index.aspx", loadedUrl(photos));
        assertEquals("25", text(photos, R.id.txtCommentCount));
    }

    @Test
    public void topicRowOpensItsListWhichPagesAndRefreshes() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SpecialTopicActuvuty topic = open(main, waitForList(main, 0), NewsListAdapter.JumpHolder.class, SpecialTopicActuvuty.class);
        assertEquals("专题：湘西非遗传承", ((Toolbar) topic.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = (RecyclerView) topic.findViewById(R.id.list);
        // Twelve rows are one row before the items, 10 topic items and the footer.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 10 + 1);
        assertEquals("正在加载中……", footerText(list));
        scrollToEnd(list);
        // After the next page there are 12 items in all, and the footer changes to say there is no
        // more data.
        assertEquals(1 + 12 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多数据了", footerText(list));
        pullToRefresh(list);
        // Refresh drops back to the first page of 10 items.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void adRowsAndBannerPagesOfAChannelRouteByModelId() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        // Channel tabs load asynchronously, so the test waits for all 6 before selecting tab 1,
        // whose list uses ArticleAdapter.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 6);
        tabs.getTabAt(1).select();
        RecyclerView list = waitForList(main, 1);

        assertWebView("http://m.portal.example/Ad/ticket/index.aspx", click(main, list, ArticleAdapter.ArticleAdHolder.class, 0));
        assertWebView("http://m.news.example/ItemView_1115/index.aspx", click(main, list, ArticleAdapter.ArticleImageAdHolder.class, 0));
        // A plain article row opens NewsViewActivity, and its intent carries NodeId 1.
        Intent article = click(main, list, ArticleAdapter.ArticleItemHolder.class, 0);
        assertEquals(NewsViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1", article.getStringExtra("NodeId"));

        // Banner page 0 routes to item 1169, while pages 3 and 4 route to web pages by URL.
        assertEquals("1169", bannerPage(main, list, 0).getStringExtra("Id"));
        assertWebView("http://m.portal.example/Ad/larou/index.aspx", bannerPage(main, list, 3));
        assertWebView("http://m.news.example/ItemView_1115/index.aspx", bannerPage(main, list, 4));
    }

    /** The 头条 list (NewsListAdapter) routes its own ad rows and banner pages the same way. */
    @Test
    public void headlineAdRowsAndBannerPagesRouteByModelId() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = waitForList(main, 0);
        // Banner page 3 of the headline list opens item 1160 in NewsViewActivity instead of a web
        // page.
        Intent photoSetPage = bannerPage(main, list, 3);
        assertEquals(NewsViewActivity.class.getName(), photoSetPage.getComponent().getClassName());
        assertEquals("1160", photoSetPage.getStringExtra("Id"));
        assertWebView("http://m.portal.example/Ad/larou/index.aspx", bannerPage(main, list, 4));
        assertWebView("http://m.newsportal.example/ItemView_1124/index.aspx", bannerPage(main, list, 5));

        // The ad holders are searched only after scrollToEnd has loaded the rest of the list.
        scrollToEnd(list);
        assertWebView("http://m.portal.example/Ad/ticket/index.aspx", click(main, list, NewsListAdapter.AdvertHolder.class, 0));
        // A skip of 1 picks the second row of the same holder type.
        assertWebView("http://m.newsportal.example/ItemView_1124/index.aspx", click(main, list, NewsListAdapter.AdvertHolder.class, 1));
        assertWebView("http://m.portal.example/Ad/tea/index.aspx", click(main, list, NewsListAdapter.ImageOnlyHolder.class, 0));
        assertWebView("http://m.newsportal.example/ItemView_1115/index.aspx", click(main, list, NewsListAdapter.ImageOnlyHolder.class, 1));
    }

    @Test
    public void commentListShowsRefreshesAndPages() throws Exception {
        NewsCommentListActivity comments = commentsOf(article("1169", "25"));
        assertEquals("原文：龙山召开全县经济工作会议", text(comments, R.id.txtTitle));
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.list);
        // The first page is 10 comments plus the footer.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10 + 1);
        assertEquals("正在加载中……", footerText(list));
        scrollToEnd(list);
        // Scrolling to the end loads all 25 comments, and the footer then says there are no more
        // comments.
        assertEquals(25 + 1, list.getAdapter().getItemCount());
        assertEquals("没有更多评论了", footerText(list));
        pullToRefresh(list);
        assertEquals(10 + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void postingACommentNeedsLoginAndTextThenUpdatesTheCountAndTheList() throws Exception {
        NewsViewActivity article = article("1169", "25");
        TestSupport.byText(article.getWindow().getDecorView(), "写评论").performClick();
        // Logged out, 写评论 starts the login screen for a result.
        assertEquals(LoginActivity.class.getName(), shadowOf(article).getNextStartedActivityForResult().intent.getComponent().getClassName());

        login("zhangsan", "zs2024");
        TestSupport.byText(article.getWindow().getDecorView(), "写评论").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_save).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Empty text shows only the toast: no progress dialog has been created.
        assertNull(ShadowDialog.getLatestDialog());
        submit(popup, "家乡的好消息");
        // A successful post raises the page's count from 25 to 26 and closes the popup.
        assertEquals("看评论(26)", text(article, R.id.txt_CommentCount));
        assertFalse(popup.isShowing());

        NewsCommentListActivity comments = commentsOf(article);
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.list);
        // The comment list opened from the count starts with 10 comments plus the footer, and the
        // new comment is row 0.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(TestSupport.texts(holderAt(list, 0).itemView).contains("家乡的好消息"));
        TestSupport.byText(comments.getWindow().getDecorView(), "写评论").performClick();
        submit(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "再说一句");
        // Posting from the comment list page refreshes that list, so the test waits for the second
        // comment to reach row 0.
        TestSupport.waitUntil(() -> TestSupport.texts(holderAt(list, 0).itemView).contains("再说一句"));
    }

    /** The photo-set and video pages count their own new comment (ImageCommentCountUpdater, VideoCommentCounter). */
    @Test
    public void photoSetAndVideoPagesCountTheirNewComment() throws Exception {
        login("demo", "123456");
        ImageViewActivity photos = start(ImageViewActivity.class, "1160", "25");
        TestSupport.byText(photos.getWindow().getDecorView(), "写评论").performClick();
        submit(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "照片真美");
        // The photo page shows its count bare, so 25 becomes 26.
        assertEquals("26", text(photos, R.id.txtCommentCount));

        VideoWebViewActivity video = start(VideoWebViewActivity.class, "1166", "3");
        TestSupport.byText(video.getWindow().getDecorView(), "写评论").performClick();
        submit(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), "视频好看");
        // The video page keeps the 看评论(n) form, so 3 becomes 看评论(4).
        assertEquals("看评论(4)", text(video, R.id.txt_CommentCount));
    }

    // ---- helpers

    private static NewsViewActivity article(String id, String commentCount) {
        return start(NewsViewActivity.class, id, commentCount);
    }

    /** An item page started with the extras the list adapters put (channel 0). */
    private static <T extends Activity> T start(Class<T> page, String id, String commentCount) {
        // The Title is fixed to the 1169 headline, NodeId is 0 and CommentCount is the starting
        // number the page displays.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        intent.putExtra("Id", id);
        intent.putExtra("Title", "龙山召开全县经济工作会议");
        intent.putExtra("NodeId", "0");
        intent.putExtra("CommentCount", commentCount);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static NewsCommentListActivity commentsOf(NewsViewActivity article) throws Exception {
        // Tapping the count label starts the comment list, which is then built from that recorded
        // intent.
        article.findViewById(R.id.txt_CommentCount).performClick();
        return Robolectric.buildActivity(NewsCommentListActivity.class, TestSupport.nextStarted(article)).setup().get();
    }

    /** Types the text into the comment popup, sends it and closes the result dialog. */
    private static void submit(PopupWindow popup, String content) throws Exception {
        ((EditText) popup.getContentView().findViewById(R.id.comment_content)).setText(content);
        popup.getContentView().findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View close = dialog.findViewById(R.id.view_newscomment_progress_btn);
        // The close button turns visible when the post's result arrives, so the message is read
        // only after that.
        TestSupport.waitUntil(() -> close.getVisibility() == View.VISIBLE);
        assertEquals("提交成功！", ((TextView) dialog.findViewById(R.id.view_newscomment_progress_message)).getText().toString());
        close.performClick();
    }

    /** Taps the first row held by the given holder type and starts the page it asks for. */
    private static <T extends Activity> T open(Activity from, RecyclerView list, Class<?> holder, Class<T> page) throws Exception {
        Intent intent = click(from, list, holder, 0);
        // The started page must be the expected class before it is built from the intent.
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static Intent click(Activity from, RecyclerView list, Class<?> holder, int skip) throws Exception {
        // Every adapter position is scanned in order, fetching its holder through holderAt.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            RecyclerView.ViewHolder row = holderAt(list, p);
            // skip-- compares before it decrements. With skip 1, the first match fails the test
            // and drops skip to 0, so the second match is clicked.
            if (holder.isInstance(row) && skip-- == 0) {
                row.itemView.performClick();
                return TestSupport.nextStarted(from);
            }
        }
        // Fails the test when fewer matching rows exist than skip asks for.
        throw new AssertionError("no " + holder.getSimpleName());
    }

    /** Swipes the banner (row 0) to the page and taps it. */
    private static Intent bannerPage(Activity from, RecyclerView list, int page) throws Exception {
        ViewPager pager = (ViewPager) holderAt(list, 0).itemView.findViewById(R.id.pager);
        // Jumping without smooth scrolling puts the page in place at once, and the short idle lets
        // the pager lay out.
        pager.setCurrentItem(page, false);
        idle(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager children are not kept in page order, so the page on screen is found as the
            // child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // Returns whatever the tapped banner page started.
        return TestSupport.nextStarted(from);
    }

    private static void assertWebView(String url, Intent intent) {
        // Web routes must open WebViewActivity with the target in the Url extra.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("Url"));
    }

    private static String loadedUrl(Activity page) {
        // Reads back the last URL the page's WebView was asked to load.
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
