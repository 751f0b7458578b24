/*
 * Walks the report list from the main screen's side menu. It checks paging from 11 rows to 21 and
 * a refresh back to 11, then uses the first report row to check three taps. A photo tap opens the
 * photo viewer on that photo, the title opens the report page, and the reply button opens the
 * comment list, both with Id 26. Robolectric records started activities instead of launching them,
 * so each next screen is built from the intent returned by TestSupport.nextStarted.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calroro.photopicker.PhotoPagerActivity;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NewsBrokeListActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 22: side menu → list; more, refresh; photo → viewer on that photo; title → report; reply → comments. */
    @Test
    public void sideMenuListPagesRefreshesAndOpensPhotoReportAndComments() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.gotoNewsBrokeList).performClick();
        // The list screen is built from the intent main recorded when the side-menu item was
        // tapped.
        NewsBrokeListActivity list = Robolectric.buildActivity(NewsBrokeListActivity.class,
                TestSupport.nextStarted(main)).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // The first load gives 10 reports plus the footer, and the wait also needs laid-out
        // children.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildCount() > 0);

        // Scrolling to position 10, the footer of the first 11 rows, loads the next page and gives
        // 21 rows.
        rows.smoothScrollToPosition(10);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 21);
        // The refresh is triggered by hand, with the spinner on and the listener called, and it
        // resets the list to the first page.
        list.swipeRefresh.setRefreshing(true);
        list.refreshListener.onRefresh();
        TestSupport.waitUntil(() -> !list.swipeRefresh.isRefreshing());
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(0) != null);
        View first = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("凤凰路灯坏了一个月", ((TextView) first.findViewById(R.id.side_txtTitle)).getText().toString());
        GridView photos = first.findViewById(R.id.side_Photolist);
        // Taps the third photo cell; the position and the id are both 2.
        photos.performItemClick(photos.getChildAt(2), 2, 2);
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class,
                TestSupport.nextStarted(list)).setup().get();
        // The viewer opens on page 2, and index 2 of the photo URL list it received is the
        // report's third image.
        assertEquals(2, ((ViewPager) pager.findViewById(R.id.vp_photos)).getCurrentItem());
        assertTrue(pager.getIntent().getStringArrayListExtra("photos").get(2).endsWith("/UploadFiles/NewsBroke/20240526050000_3.jpg"));

        // A title tap starts the report page, and the reply button starts the comment list, both
        // carrying Id 26.
        first.findViewById(R.id.side_txtTitle).performClick();
        Intent report = TestSupport.nextStarted(list);
        assertEquals(NewsBrokeViewActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("26", report.getStringExtra("Id"));
        first.findViewById(R.id.side_btn_reply).performClick();
        Intent comments = TestSupport.nextStarted(list);
        assertEquals(NewsBrokeCommentListActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("26", comments.getStringExtra("Id"));
    }
}
