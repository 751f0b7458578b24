/*
 * Follows a login from the mine tab through LoginActivity and back. MainActivity opens the mine
 * tab, and its login text starts LoginActivity for a result; the test builds that activity from
 * the captured intent with MainActivity as the caller. Empty fields and a wrong password each show
 * a toast and keep the screen open. The right password finishes it, stores the login id and an
 * encrypted password, and returns the display name that the mine tab shows once the result is
 * delivered.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.CredentialCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static com.calroro.xiangxinews.TestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void loginFromTheMineTabChecksFieldsShowsRefusalAndReturnsTheName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Runs the work posted by the tab switch before the login text is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.myView_loginTxt1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, started.intent);
        // The caller is set on the controller's activity before setup, so the result LoginActivity
        // sets is recorded against MainActivity.
        shadowOf(controller.get()).setCallingActivity(main.getComponentName());
        LoginActivity login = controller.setup().get();
        // The login button is found by its text through TestSupport.byText rather than by id.
        View button = byText(login.getWindow().getDecorView(), "登录");

        button.performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_username)).setText("demo");
        button.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_password)).setText("654321");
        button.performClick();
        // The refusal comes back from an asynchronous request, so the test waits for its toast.
        TestSupport.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        button.performClick();
        TestSupport.waitUntil(login::isFinishing);
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("demo", CJApplication.getInstance().getLoginId());
        // The stored password must differ from the typed one and still decrypt back to it through
        // CredentialCipher.
        assertNotEquals("123456", AbSharedUtil.getString(context, "log_pwd"));
        assertEquals("123456", CredentialCipher.decrypt(AbSharedUtil.getString(context, "log_pwd")));
        assertEquals("湘西小编", shadowOf(login).getResultIntent().getStringExtra("userName"));

        // Robolectric does not route results between separately built activities, so
        // LoginActivity's code and intent are handed to MainActivity here; the mine tab then
        // begins with the name and the points.
        shadowOf(main).receiveResult(started.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertTrue(TestSupport.texts(main.findViewById(R.id.main_container)).startsWith("湘西小编\n我的积分：120\n"));
    }
}
