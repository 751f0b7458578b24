/*
 * Opens the report page for report 26 from its URL and checks that the WebView loaded that exact
 * address. It then goes through the comment flow. Logged out, tapping 写评论 asks for the login
 * screen. After a user is saved, the popup refuses empty text with a toast, then posts 路灯已修好 and
 * shows a success dialog whose button also dismisses the popup. Finally 看评论 opens the comment
 * list, built from the recorded intent, where the new comment is the first row.
 */
package com.calroro.xiangxinews.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import static com.calroro.xiangxinews.TestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsBrokeViewActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 24: the report page from its URL; comment (login first, then popup and dialog); its comment list. */
    @Test
    public void reportPageTakesAndListsComments() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsBrokeViewActivity.class)
                .putExtra("newsurl", "http://m.news.example/NewsBrokeView_26/index.aspx")
                .putExtra("Id", "26").putExtra("Title", "凤凰路灯坏了一个月");
        NewsBrokeViewActivity view = Robolectric.buildActivity(NewsBrokeViewActivity.class, intent).setup().get();
        // The WebView loads the newsurl extra unchanged.
        assertEquals("http://m.news.example/NewsBrokeView_26/index.aspx",
                shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());
        View root = view.findViewById(R.id.rootLayout);

        // byText finds the view under root that shows this text.
        byText(root, "写评论").performClick();
        // Logged out, 写评论 starts the login screen for a result instead of opening the popup.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(view).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Saving the user directly means the next tap finds a logged-in user.
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        byText(root, "写评论").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_save).performClick();
        // Empty text is refused with a toast before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.getContentView().findViewById(R.id.comment_content)).setText("路灯已修好");
        popup.getContentView().findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.view_newsbrokecomment_progress_btn);
        // The button appears once the post has finished, and the dialog text must then begin with
        // 提交成功！.
        TestSupport.waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).startsWith("提交成功！"));
        ok.performClick();
        // Closing the result dialog also dismisses the comment popup.
        assertFalse(popup.isShowing());

        byText(root, "看评论").performClick();
        NewsBrokeCommentListActivity comments = Robolectric.buildActivity(NewsBrokeCommentListActivity.class,
                TestSupport.nextStarted(view)).setup().get();
        RecyclerView rows = comments.findViewById(R.id.list);
        // More than one child means comment rows have been laid out, and row 0 must hold the
        // comment just posted.
        TestSupport.waitUntil(() -> rows.getChildCount() > 1);
        assertTrue(TestSupport.texts(rows.getChildAt(0)).endsWith("路灯已修好\n"));
    }
}
