/*
 * Drives the news-report list screen under Robolectric by scrolling its RecyclerView to the last
 * row to load each further page. It waits for the item count to reach 11, then 21, then 27, reads
 * the footer text, and checks that no report id repeats. It then stores another user and opens the
 * personal report screen, whose list must hold only the empty-state row.
 */
package com.calroro.xiangxinews.adapter;

import android.support.v7.widget.RecyclerView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.activity.MyNewsBrokeActivity;
import com.calroro.xiangxinews.activity.NewsBrokeListActivity;
import com.calroro.xiangxinews.global.CJApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsBrokeAdapterTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /**
     * Report paging: each page goes on after the last id of the one before (no report twice); the
     * footer tells the end ("没有更多数据了", nothing more asked) or an empty list ("暂无内容").
     */
    @Test
    public void pagesFollowTheFooterCursorUntilTheEnd() throws Exception {
        NewsBrokeListActivity list = Robolectric.buildActivity(NewsBrokeListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // The first page is 11 rows, 10 reports and the footer, as the final 27 (26 reports and a
        // footer at position 26) implies. Children must be laid out too, or the scroll below has
        // no rows to move through.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildCount() > 0);
        // Each scroll to the last row brings one more page: 21 after the second (10 more), then 27
        // after the third (6 more, the short last page).
        for (int count : new int[]{21, 27}) {
            rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
            TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == count);
        }
        rows.smoothScrollToPosition(26);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(26) != null);
        // Advances the main looper by one second before the footer is read, so work posted up to
        // then has run.
        shadowOf(list.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("没有更多数据了", TestSupport.texts(rows.getLayoutManager().findViewByPosition(26)).trim());
        // Once the end text shows, no further page is fetched and the count stays at 27.
        assertEquals(27, rows.getAdapter().getItemCount());
        NewsBrokeAdapter adapter = (NewsBrokeAdapter) rows.getAdapter();
        Set<Object> ids = new HashSet<>();
        // Positions 0 to 25 are the reports; 26 distinct ids means no page repeated a row of the
        // page before it.
        for (int i = 0; i < 26; i++) {
            ids.add(adapter.getItem(i).get("Id"));
        }
        assertEquals(26, ids.size());

        // Replaces the stored user, so the personal list is fetched for this account.
        CJApplication.getInstance().saveUserInfo("nobody", "无名", "", "0");
        MyNewsBrokeActivity mine = Robolectric.buildActivity(MyNewsBrokeActivity.class).setup().get();
        RecyclerView myRows = mine.findViewById(R.id.list);
        TestSupport.waitUntil(() -> myRows.getChildCount() == 1);
        assertEquals("暂无内容", TestSupport.texts(myRows.getChildAt(0)).trim());
    }
}
