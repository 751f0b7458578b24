/*
 * Robolectric tests for the register screen, backed by the server that the `api` rule provides.
 * The first test opens the screen from login for a result and fills the form. It requests an SMS
 * code and sees the button turn into a countdown, then registers with the code the server sent.
 * Finally it hands the register result back to login, which must finish carrying the nickname
 * while the application records the new login id. The second test walks the field checks in order,
 * then the server's refusals. `open` and `fill` build the screen and set its six fields by
 * position.
 */
package com.calroro.xiangxinews.activity;

import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import static com.calroro.xiangxinews.TestSupport.byText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The rule exposes `api.server`, which the tests ask for the SMS code a phone number was sent.
     */
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void smsCodeWithCountdownThenRegisterReturnsToLoginLoggedIn() throws Exception {
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class);
        // Set before setup so login has a caller, as when the main screen starts it for a result;
        // the result login returns is later read from its shadow.
        shadowOf(loginController.get()).setCallingActivity(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        LoginActivity login = loginController.setup().get();
        byText(login.getWindow().getDecorView(), "注册").performClick();
        // The intent login started for a result; it opens the register screen and later routes
        // register's result back to login through `receiveResult`.
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        RegisterActivity register = open(started.intent, login);

        // Values in `fill` order: username, nickname, password, confirmation, phone, SMS code; the
        // code stays empty until the server has sent one.
        fill(register, "wangwu", "王五", "ww2024", "ww2024", "13900000009", "");
        Button sms = (Button) register.findViewById(R.id.register_btngetsms);
        sms.performClick();
        // The request is asynchronous, so this polls until the button is disabled, which marks the
        // countdown as started.
        TestSupport.waitUntil(() -> !sms.isEnabled());
        assertTrue(sms.getText().toString().endsWith("秒后重试"));
        // The code the SMS brings; only the server knows it.
        ((EditText) register.findViewById(R.id.register_smsCode)).setText(api.server.smsCode("13900000009"));
        byText(register.getWindow().getDecorView(), "注册").performClick();
        // Register finishes only once the server accepts, so waiting for finishing is waiting for
        // that reply.
        TestSupport.waitUntil(register::isFinishing);

        // Robolectric does not pass results between activities by itself, so register's result
        // code and intent are forwarded to login here.
        shadowOf(login).receiveResult(started.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals("王五", shadowOf(login).getResultIntent().getStringExtra("userName"));
        assertEquals("wangwu", CJApplication.getInstance().getLoginId());
        // Sixty seconds on the main looper is enough for the countdown to run out, re-enabling the
        // button with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(sms.isEnabled());
        assertEquals("获取验证码", sms.getText().toString());
    }

    /** Each field check in its order, then the server's refusals of a wrong code and of a taken name. */
    @Test
    public void registerChecksEachFieldAndShowsTheServersRefusal() throws Exception {
        // No intent and no caller: this test only reads toasts, never a result.
        RegisterActivity register = open(null, null);
        View button = byText(register.getWindow().getDecorView(), "注册");
        // With the phone field empty, the SMS button refuses before any request.
        register.findViewById(R.id.register_btngetsms).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Each row holds six field values in `fill` order, then the expected toast. Each row fixes
        // the check the row before failed, so the toast names the first check still failing. For
        // example, password "12345" stops at the six-character minimum before the confirmation is
        // looked at.
        String[][] steps = {
                {"", "", "", "", "", "", "请输入账号"},
                {"demo", "", "", "", "", "", "请输入昵称"},
                {"demo", "小编", "", "", "", "", "请输入密码"},
                {"demo", "小编", "12345", "", "", "", "密码不足6位"},
                {"demo", "小编", "123456", "", "", "", "请输入确认密码"},
                {"demo", "小编", "123456", "123457", "", "", "两次输入的密码不一致"},
                {"demo", "小编", "123456", "123456", "", "", "请输入手机号码"},
                {"demo", "小编", "123456", "123456", "13900000008", "", "请输入短信验证码"},
                {"demo", "小编", "123456", "123456", "13900000008", "x", "请获取该手机号码的短信验证码"},
        };
        for (String[] step : steps) {
            fill(register, step);
            button.performClick();
            assertEquals(step[6], ShadowToast.getTextOfLatestToast());
        }
        // The phone 13900000008 and the code "x" from the last row are still in the form;
        // `sentPhone` becomes non-empty once the server has sent a code.
        register.findViewById(R.id.register_btngetsms).performClick();
        TestSupport.waitUntil(() -> !register.sentPhone.isEmpty());
        // The code is still "x", so the server answers that the SMS code is wrong.
        button.performClick();
        TestSupport.waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) register.findViewById(R.id.register_smsCode)).setText(api.server.smsCode("13900000008"));
        // Now the code is right, and the server refuses because the username "demo" is already
        // taken.
        button.performClick();
        TestSupport.waitUntil(() -> "用户名已存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal leaves the screen open for another try.
        assertFalse(register.isFinishing());
    }

    /**
     * `intent` may be null; the caller must be set before `setup` so the activity has it from
     * creation.
     */
    private static RegisterActivity open(android.content.Intent intent, LoginActivity caller) {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class, intent);
        if (caller != null) {
            shadowOf(controller.get()).setCallingActivity(caller.getComponentName());
        }
        return controller.setup().get();
    }

    /**
     * `values` needs at least six entries; a seventh, such as the expected toast in a step row, is
     * ignored.
     */
    private static void fill(RegisterActivity register, String... values) {
        int[] ids = {R.id.register_username, R.id.register_nickname, R.id.register_password,
                R.id.register_password2, R.id.register_phone, R.id.register_smsCode};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) register.findViewById(ids[i])).setText(values[i]);
        }
    }
}
