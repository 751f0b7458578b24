/*
 * Tests the like button on the news list rows against the server provided by the `api` rule.
 * `openList` builds a fresh list activity and stores its RecyclerView in `rows`. From then on,
 * `row`, `likeCount` and `assertLike` read the list opened last. Reopening the list after a like
 * or unlike reloads from the server, so it shows whether the server kept the change. `row` scrolls
 * and waits because a position may not be laid out yet.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.activity.LoginActivity;
import com.calroro.xiangxinews.activity.NewsBrokeListActivity;
import com.calroro.xiangxinews.global.CJApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LikeClickListenerTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();
    /**
     * Replaced by every `openList`, so the helpers always read the newest list.
     */
    private RecyclerView rows;

    /** Job 23: logged out the like button opens login; then like and unlike change icon and count, and the server keeps them. */
    @Test
    public void likeGoesToLoginThenLikesAndUnlikesKeptByTheServer() throws Exception {
        NewsBrokeListActivity list = openList();
        // With no one logged in, the tap starts the login screen instead of liking.
        row(0).findViewById(R.id.side_btn_like).performClick();
        Intent login = TestSupport.nextStarted(list);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Login is built from the intent the list started and logs in as demo/123456; the login
        // button is reached as the third child of its layout.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) loginActivity.findViewById(R.id.login_username)).setText("demo");
        ((EditText) loginActivity.findViewById(R.id.login_password)).setText("123456");
        ((ViewGroup) loginActivity.findViewById(R.id.loginLayout)).getChildAt(2).performClick();
        // Login finishes only after the server accepts, so this waits for that.
        TestSupport.waitUntil(loginActivity::isFinishing);

        // The first row starts at 15 likes with the grey icon.
        assertLike(0, "15", R.drawable.ic_thumb_up_b5b5b5);
        row(0).findViewById(R.id.side_btn_like).performClick();
        // The count changes only after the server replies, so this polls for it.
        TestSupport.waitUntil(() -> likeCount(0).equals("16"));
        assertLike(0, "16", R.drawable.ic_thumb_up_orange);
        // A new list loads the rows from the server again; still 16 with the orange icon means the
        // server kept the like.
        openList();
        assertLike(0, "16", R.drawable.ic_thumb_up_orange);
        row(0).findViewById(R.id.side_btn_like).performClick();
        TestSupport.waitUntil(() -> likeCount(0).equals("15"));
        assertLike(0, "15", R.drawable.ic_thumb_up_b5b5b5);
        openList();
        assertLike(0, "15", R.drawable.ic_thumb_up_b5b5b5);
    }

    /** A like the server refuses shows its message and leaves the row as it was. */
    @Test
    public void aRefusedLikeChangesNothing() throws Exception {
        // The user "ghost" is saved locally, but the server answers "请先登录" to its like.
        CJApplication.getInstance().saveUserInfo("ghost", "幽灵", "", "0");
        openList();
        row(0).findViewById(R.id.side_btn_like).performClick();
        TestSupport.waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Gives any late row update time to land before checking that nothing changed.
        TestSupport.idle(500);
        assertLike(0, "15", R.drawable.ic_thumb_up_b5b5b5);
    }

    private NewsBrokeListActivity openList() throws Exception {
        NewsBrokeListActivity list = Robolectric.buildActivity(NewsBrokeListActivity.class).setup().get();
        rows = list.findViewById(R.id.list);
        // Waits for all 11 items and for at least one row to be laid out.
        TestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 11 && rows.getChildCount() > 0);
        return list;
    }

    /** The row on screen, scrolled to when it is not. */
    private View row(int position) throws Exception {
        // Scrolling is laid out later, so the next line polls until the row exists.
        rows.scrollToPosition(position);
        TestSupport.waitUntil(() -> rows.getLayoutManager().findViewByPosition(position) != null);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private String likeCount(int position) throws Exception {
        return ((TextView) row(position).findViewById(R.id.side_txtLikeCount)).getText().toString();
    }

    private void assertLike(int position, String count, int icon) throws Exception {
        assertEquals(count, likeCount(position));
        ImageView image = row(position).findViewById(R.id.side_imgLikeCount);
        // Compares the resource the icon's drawable was created from, which tells the grey icon
        // from the orange one.
        assertEquals(icon, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
