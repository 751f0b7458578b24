/*
 * Drives the profile edit screen as a logged-in user, opened for a result from the main screen's
 * mine tab. The test changes the nickname and password. The server rejects a wrong old password
 * and accepts the right one. The new password is then stored encrypted under "log_pwd", and the
 * result, forwarded to the main screen, puts the new nickname first on the tab. The test relies on
 * the user starting as "湘西小编" with password 123456.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;
import android.widget.EditText;

import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.network.CredentialCipher;
import com.calroro.xiangxinews.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static com.calroro.xiangxinews.TestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoEditActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void nicknameAndPasswordChangeCheckedByTheServerAgainstTheOldOne() throws Exception {
        // The main screen on its mine tab, logged in as the user whose nickname and password the
        // steps below expect.
        MainActivity main = MineFragmentTest.mineTab(true);
        main.findViewById(R.id.myView_btn2).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<UserInfoEditActivity> controller = Robolectric.buildActivity(UserInfoEditActivity.class, started.intent);
        // Set before setup so the edit screen has main as its caller and its result can be handed
        // back.
        shadowOf(controller.get()).setCallingActivity(main.getComponentName());
        UserInfoEditActivity edit = controller.setup().get();
        EditText nickname = (EditText) edit.findViewById(R.id.register_nickname);
        assertEquals("湘西小编", nickname.getText().toString());

        nickname.setText("小编二号");
        ((EditText) edit.findViewById(R.id.register_oldpassword)).setText("000000");
        ((EditText) edit.findViewById(R.id.register_newpassword)).setText("654321");
        ((EditText) edit.findViewById(R.id.register_newpassword2)).setText("654321");
        View save = byText(edit.getWindow().getDecorView(), "保存");
        save.performClick();
        // Old password 000000 is wrong; the server refuses, the toast says so and the screen stays
        // open.
        TestSupport.waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.register_oldpassword)).setText("123456");
        save.performClick();
        TestSupport.waitUntil(edit::isFinishing);
        // The stored value is decrypted before comparing, so this checks both the new password and
        // that it was saved encrypted.
        assertEquals("654321", CredentialCipher.decrypt(AbSharedUtil.getString(edit, "log_pwd")));
        // Robolectric does not deliver the result itself; forwarding it lets main refresh the tab
        // with the new nickname.
        shadowOf(main).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(TestSupport.texts(main.findViewById(R.id.main_container)).startsWith("小编二号\n"));
    }
}
