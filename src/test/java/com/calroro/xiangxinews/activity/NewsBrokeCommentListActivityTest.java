package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsBrokeCommentListActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 25: a report's comments: list, more to the end, refresh, add a comment and the list refreshes with it on top. */
    @Test
    public void commentsPageRefreshAndShowAnAddedComment() throws Exception {
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsBrokeCommentListActivity.class)
                .putExtra("Id", "26").putExtra("Title", "凤凰路灯坏了一个月");
        NewsBrokeCommentListActivity list = Robolectric.buildActivity(NewsBrokeCommentListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildCount() > 0);
        assertEquals("测试用户\n2024-05-26 18:19\n希望尽快解决\n", TestSupport.texts(rows.getChildAt(0)));
        for (int count : new int[]{21, 26}) {
            rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
            TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == count);
        }
        rows.smoothScrollToPosition(25);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(25) != null
                && TestSupport.texts(rows.getLayoutManager().findViewByPosition(25)).equals("没有更多评论了\n"));
        list.swipeRefresh.setRefreshing(true);
        list.refreshListener.onRefresh();
        TestSupport.waitUntil(() -> !list.swipeRefresh.isRefreshing());
        assertEquals(11, rows.getAdapter().getItemCount());

        list.findViewById(R.id.btn_comment).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.comment_content)).setText("第一时间修好了");
        popup.getContentView().findViewById(R.id.btn_save).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.view_newsbrokecomment_progress_btn);
        TestSupport.waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        ok.performClick();
        rows.scrollToPosition(0);
        TestSupport.waitUntil(() -> !list.swipeRefresh.isRefreshing() && rows.getLayoutManager().findViewByPosition(0) != null
                && TestSupport.texts(rows.getLayoutManager().findViewByPosition(0)).endsWith("第一时间修好了\n"));
        assertTrue(TestSupport.texts(rows.getLayoutManager().findViewByPosition(0)).startsWith("湘西小编\n"));
    }
}
