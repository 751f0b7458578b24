/*
 * Covers the signed-in user's own report list, reached from the mine tab: the first page, loading
 * more on scroll, the add button that appears after a swipe, and the reload after a new report. A
 * saved user is needed for the list. NewsBrokeActivity is built from the intent
 * MyNewsBrokeActivity started, and its result is handed back by hand, which is what triggers the
 * reload.
 */
package com.calroro.xiangxinews.activity;

import android.content.ComponentName;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyNewsBrokeActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 26: my reports from the mine tab: list, more; 新爆料 in the collapsed bar opens the report form, the list reloads after a submit. */
    @Test
    public void myReportsPageAndReloadAfterANewReport() throws Exception {
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(R.id.myView_btn1).performClick();
        MyNewsBrokeActivity mine = Robolectric.buildActivity(MyNewsBrokeActivity.class,
                TestSupport.nextStarted(main)).setup().get();
        RecyclerView rows = mine.findViewById(R.id.list);
        // The first page holds 11 adapter items; the test also waits for laid-out rows so that
        // scrolling has views to act on.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildCount() > 0);
        // Scrolling to the last position loads the next page, bringing the count to 13.
        rows.smoothScrollToPosition(10);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 13);
        View addMenu = mine.findViewById(R.id.addMenu);
        // The swipe up is built from 31 touch events sharing one down time: DOWN at 90% of the
        // height, MOVEs rising by 2.5% each, and UP at i = 30, at 0.9 - 30 * 0.025 = 15%. Idling
        // 16 ms per step lets the list scroll between events.
        long down = SystemClock.uptimeMillis();
        float x = rows.getWidth() / 2f;
        for (int i = 0; i <= 30; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN
                    : i == 30 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, rows.getHeight() * (0.9f - i * 0.025f), 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // The add button becomes visible only after that swipe, so the test waits for it.
        TestSupport.waitUntil(() -> addMenu.getVisibility() == View.VISIBLE);

        addMenu.performClick();
        ShadowActivity.IntentForResult add = shadowOf(mine).getNextStartedActivityForResult();
        NewsBrokeActivity form = Robolectric.buildActivity(NewsBrokeActivity.class, add.intent).setup().get();
        // The caller is set so that the form's result is recorded.
        shadowOf(form).setCallingActivity(new ComponentName(mine, MyNewsBrokeActivity.class));
        ((EditText) form.findViewById(R.id.newsBroke_title)).setText("吉首夜市油烟扰民");
        ((EditText) form.findViewById(R.id.newsBroke_content)).setText("每晚十点后油烟很大。");
        form.findViewById(R.id.newsBroke_submit).performClick();
        // Submitting shows a progress dialog whose button turns visible only when the request
        // ends; it is clicked before the form's result is read.
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.view_newsbroke_progress_btn);
        TestSupport.waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        ok.performClick();
        // Handing the result to MyNewsBrokeActivity triggers the reload. The count back at 11 and
        // the new title at position 0 show that the list was fetched again from its first page.
        shadowOf(mine).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        rows.scrollToPosition(0);
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getLayoutManager().findViewByPosition(0) != null
                && ((TextView) rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.side_txtTitle))
                .getText().toString().equals("吉首夜市油烟扰民"));
    }
}
