/*
 * Drives the report comment list screen for report 26 against the server held by the api rule. It
 * first saves a logged-in user and uploads an avatar for that user, so that one row of the list
 * has an image to load. It then checks four things in order: rows rebound while that avatar loads,
 * paging to the end, pull-to-refresh, and a posted comment that shows at the top. Every step that
 * depends on network work waits through TestSupport.waitUntil. The avatar upload has to finish
 * before the activity is built, so that the first list load already sees it.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsBrokeCommentListActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 25: a report's comments: list, a row rebound from a loading avatar to none, more to the end, refresh, add a comment and the list refreshes with it on top. */
    @Test
    public void commentsPageRefreshAndShowAnAddedComment() throws Exception {
        // Saves user demo with the display name 湘西小编. With this user saved, the comment button
        // opens the popup directly, and the final assertion expects the posted row to start with
        // that name.
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        // demo (row 5, not yet on screen) gets an avatar the site serves.
        HttpURLConnection upload = (HttpURLConnection) new URL(api.server.baseUrl() + "AccountHandler.ashx?action=UploadUserImage").openConnection();
        // The upload is a form POST through api.server's base URL, so the connection needs output
        // enabled before the body is written.
        upload.setDoOutput(true);
        byte[] picture = Files.readAllBytes(Paths.get(getClass().getResource("/UploadFiles/BootAd/boot_20240601.jpg").toURI()));
        // The Base64 text is URL-encoded because form decoding would otherwise alter its + / and =
        // characters.
        upload.getOutputStream().write(("UserLoginId=demo&UserImage=" + URLEncoder.encode(Base64.getEncoder().encodeToString(picture), "UTF-8")).getBytes("UTF-8"));
        // Asking for the response sends the request and blocks until the server answers, so the
        // avatar is stored before the list is opened.
        upload.getInputStream().close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsBrokeCommentListActivity.class)
                .putExtra("Id", "26").putExtra("Title", "凤凰路灯坏了一个月");
        NewsBrokeCommentListActivity list = Robolectric.buildActivity(NewsBrokeCommentListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // Eleven rows are the first page of 10 comments plus the footer row, and the child count
        // check waits until rows are actually laid out.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildCount() > 0);
        // The row's texts come back joined, each ending in a newline, as the expected strings
        // show.
        assertEquals("测试用户\n2024-05-26 18:19\n希望尽快解决\n", TestSupport.texts(rows.getChildAt(0)));
        // Row 0's holder is rebound to row 5 and back while that avatar loads; when row 1's holder has it, row 0 still shows the default icon.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = rows.getAdapter();
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0), second = rows.findViewHolderForAdapterPosition(1);
        // Binding holder 0 to row 5 starts demo's avatar load, and rebinding it to row 0 leaves
        // that load pending on a holder that no longer shows row 5.
        adapter.onBindViewHolder(first, 5);
        adapter.onBindViewHolder(first, 0);
        // Holder 1 now asks for the same avatar, and the wait ends only when its image view holds
        // a drawable that is not the default icon.
        adapter.onBindViewHolder(second, 5);
        ImageView loaded = second.itemView.findViewById(R.id.comment_userImage);
        TestSupport.waitUntil(() -> loaded.getDrawable() != null
                && shadowOf(loaded.getDrawable()).getCreatedFromResId() != R.drawable.ic_account_circle_e4666a);
        ImageView none = first.itemView.findViewById(R.id.comment_userImage);
        // Holder 0 must still show the default icon, which proves the earlier load did not land on
        // the rebound holder.
        assertEquals(R.drawable.ic_account_circle_e4666a, shadowOf(none.getDrawable()).getCreatedFromResId());
        // Holder 1 goes back to its own row before scrolling starts reusing holders.
        adapter.onBindViewHolder(second, 1);
        // Each scroll to the last row loads the next page: 11 becomes 21, then 26, that is 25
        // comments plus the footer. The loop variable is effectively final, so the lambda can
        // capture it.
        for (int count : new int[]{21, 26}) {
            rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
            TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == count);
        }
        // Position 25 is the last of the 26 rows, the footer, which reads 没有更多评论了 once nothing
        // more can load.
        rows.smoothScrollToPosition(25);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(25) != null
                && TestSupport.texts(rows.getLayoutManager().findViewByPosition(25)).equals("没有更多评论了\n"));
        // The refresh is started by hand the way a swipe would start it: the spinner is switched
        // on and the listener is called. The list then falls back to the first page of 11 rows.
        list.swipeRefresh.setRefreshing(true);
        list.refreshListener.onRefresh();
        TestSupport.waitUntil(() -> !list.swipeRefresh.isRefreshing());
        assertEquals(11, rows.getAdapter().getItemCount());

        list.findViewById(R.id.btn_comment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.comment_content)).setText("第一时间修好了");
        popup.getContentView().findViewById(R.id.btn_save).performClick();
        // The dialog's button becomes visible only once the post has finished.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.view_newsbrokecomment_progress_btn);
        TestSupport.waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        ok.performClick();
        rows.scrollToPosition(0);
        // Closing the dialog refreshes the list, so the wait holds until refreshing stops and row
        // 0 is laid out with the new comment.
        TestSupport.waitUntil(() -> !list.swipeRefresh.isRefreshing() && rows.getLayoutManager().findViewByPosition(0) != null
                && TestSupport.texts(rows.getLayoutManager().findViewByPosition(0)).endsWith("第一时间修好了\n"));
        assertTrue(TestSupport.texts(rows.getLayoutManager().findViewByPosition(0)).startsWith("湘西小编\n"));
    }
}
