/*
 * Exercises LauncherActivity's splash flow: opening the main screen, fetching a boot ad at one
 * launch and showing it with a countdown at the next, opening the ad's page, and the auto-login
 * run with stored credentials. Most tests depend on preferences written through AbSharedUtil
 * lasting between launches within one test, so a later buildActivity sees what an earlier one
 * stored; launchWithCachedAd wraps that two-launch pattern. Time moves through TestSupport.idle
 * and waitUntil. Robolectric's getNextStartedActivity removes the intent it returns, which is what
 * the null checks after a skip or a back press rely on.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.ab.http.AbHttpUtil;
import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.CredentialCipher;

import org.apache.http.client.CookieStore;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;



import static com.calroro.xiangxinews.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {
    /**
     * Page the cached boot ad must open; the last test reuses it to show that a later fetch with
     * an empty path does not replace it.
     */
    private static final String AD_PATH = "http://m.portal.example/Special/Dragon2024/index.aspx";

    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();
    /**
     * The application context, which is where the tests seed and read the launcher's preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void splashAnimationsOpenTheMainScreen() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent next = TestSupport.nextStarted(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bootAdFetchedAtOneLaunchIsShownWithCountdownAtTheNext() throws Exception {
        LauncherActivity first = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // On a first launch nothing is cached yet, so the ad layout stays hidden while the fetch
        // runs.
        assertEquals(View.GONE, first.findViewById(R.id.adLayout).getVisibility());
        LauncherActivity second = launchWithCachedAd(first);

        assertEquals(View.VISIBLE, second.findViewById(R.id.adLayout).getVisibility());
        Button skip = (Button) second.findViewById(R.id.adJumpButton);
        // The skip button's text begins with the seconds left, so after 2000 ms of idling that
        // digit must be lower than before.
        int before = secondsLeft(skip);
        idle(2000);
        assertTrue(secondsLeft(skip) < before);
        // Skipping opens the main screen at once; idling 6000 ms afterwards shows that the
        // countdown does not open it a second time.
        skip.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        idle(6000);
        assertNull(shadowOf(second).getNextStartedActivity());

        // The ad is still cached for a third launch; left alone, its countdown opens the main
        // screen within 5100 ms.
        LauncherActivity third = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        idle(5100);
        assertEquals(MainActivity.class.getName(), shadowOf(third).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappedBootAdOpensItsPageWhoseBackArrowOpensTheMainScreen() throws Exception {
        LauncherActivity launcher = launchWithCachedAd(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // Tapping the ad image starts WebViewActivity with the ad's page instead of the main
        // screen.
        launcher.findViewById(R.id.adImage).performClick();
        Intent page = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());

        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals(AD_PATH, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        // Back from the ad page must open the main screen itself; the idle that follows shows that
        // the launcher's own countdown no longer fires after the tap.
        TestSupport.backArrow(web).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
        idle(6000);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void refusedAutoLoginLogsOutShowsTheServersMessageAndGoesOn() throws Exception {
        // Seeds a saved user with an encrypted password the server refuses, so the auto-login at
        // launch fails.
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        AbSharedUtil.putString(context, "log_pwd", CredentialCipher.encrypt("changed-elsewhere"));

        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Even after a refusal the launcher goes on to the main screen, shows the server's message
        // and leaves the user logged out.
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(launcher).getComponent().getClassName());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(CJApplication.getInstance().isLoggedIn());

        // Second round with an ad cached: waiting for KEYNewAdPath makes sure the first launch's
        // fetch is stored before this launch reads it, and reset clears the first round's toast.
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        AbSharedUtil.putString(context, "log_pwd", CredentialCipher.encrypt("changed-elsewhere"));
        ShadowToast.reset();
        TestSupport.waitUntil(() -> AbSharedUtil.getString(context, "KEYNewAdPath") != null);
        LauncherActivity withAd = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(View.VISIBLE, withAd.findViewById(R.id.adLayout).getVisibility());
        // Here the refusal arrives while the ad shows, so the test waits for the toast instead of
        // asserting at once.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(CJApplication.getInstance().isLoggedIn());
        withAd.findViewById(R.id.adJumpButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(withAd).getNextStartedActivity().getComponent().getClassName());
    }

    /** The launcher logs in with the stored (encrypted) credentials and opens a session; switched off, it logs out. */
    @Test
    public void storedCredentialsLogInAtLaunchUntilSwitchedOff() throws Exception {
        // Seeds the password the server accepts and empties the cookie store, so any cookie found
        // afterwards can only come from this launch's login.
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        AbSharedUtil.putString(context, "log_pwd", CredentialCipher.encrypt("123456"));
        CookieStore cookies = AbHttpUtil.getInstance(context).getCookieStore();
        cookies.clear();
        TestSupport.nextStarted(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // No toast means the login was not refused.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("demo", CJApplication.getInstance().getLoginId());
        assertFalse("the auto-login opened a session", cookies.getCookies().isEmpty());

        // Clicking the auto-login switch turns it off, and the next launch then logs the user out
        // instead of in.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        settings.findViewById(R.id.config_SwitchAutoLogin).performClick();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        assertFalse(CJApplication.getInstance().isLoggedIn());
    }

    /** A failed fetch keeps the cached ad; a fetched ad without a path does not replace the shown one. */
    @Test
    public void bootAdCacheSurvivesFailedAndHalfFilledFetches() throws Exception {
        launchWithCachedAd(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        // After an ad is cached, api_base is pointed at port 1 on the loopback address so the next
        // launch's fetch fails.
        AbSharedUtil.putString(context, "api_base", "http://127.0.0.1:1/");
        LauncherActivity offline = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // A real sleep gives the background request time to fail before idling delivers the
        // outcome; the cached ad must still show and no error toast may appear.
        Thread.sleep(300);
        idle(500);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.adLayout).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Stores a new image with an empty path; tapping the ad must still open AD_PATH, so an
        // empty path does not replace the stored one.
        AbSharedUtil.putString(context, "KEYNewAdImage", "UploadFiles/BootAd/other.jpg");
        AbSharedUtil.putString(context, "KEYNewAdPath", "");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        launcher.findViewById(R.id.adImage).performClick();
        assertEquals(AD_PATH, shadowOf(launcher).getNextStartedActivity().getStringExtra("Url"));
    }

    /** Lets the first launch fetch the ad and open the main screen, then launches again. */
    private static LauncherActivity launchWithCachedAd(LauncherActivity first) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Waiting for the stored path makes sure the first launch's fetch has finished, and
        // nextStarted lets that launch reach the main screen before the second one is built.
        TestSupport.waitUntil(() -> AbSharedUtil.getString(context, "KEYNewAdPath") != null);
        TestSupport.nextStarted(first);
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    private static int secondsLeft(Button skip) {
        String text = skip.getText().toString();
        // The text must be a single digit from 0 to 5 followed by the skip label; subtracting '0'
        // turns the digit into its value, so '3' gives 3.
        assertTrue(text, text.matches("[0-5]跳过"));
        return text.charAt(0) - '0';
    }
}
