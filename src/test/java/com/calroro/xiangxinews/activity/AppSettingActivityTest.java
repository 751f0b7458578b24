/*
 * Checks that the settings screen saves its three switches and that MainActivity reads the
 * check-update switch when it starts. Settings is opened from the mine tab. Every switch is
 * flipped from on to off, and settings is reopened from the same intent to see them stay off.
 * MainActivity is then started twice: with checking off no toast appears, and after checking is
 * turned back on the start shows the no-update toast.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.ui.MineFragmentTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppSettingActivityTest {
    private static final int[] SWITCHES = {R.id.config_SwitchAutoLogin, R.id.config_SwitchNewsPush, R.id.config_SwitchCheckUpdate};

    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    @Test
    public void theThreeSwitchesPersistAndTheMainScreenReadsCheckUpdate() throws Exception {
        MainActivity main = MineFragmentTest.mineTab(false);
        main.findViewById(R.id.myView_btn3).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, started).setup().get();
        // Each switch must start checked, so one click turns each of them off.
        for (int id : SWITCHES) {
            CompoundButton toggle = (CompoundButton) settings.findViewById(id);
            assertTrue(toggle.isChecked());
            toggle.performClick();
        }
        settings.finish();

        // The reopened instance has new views, so it can show the switches off only if the clicks
        // were saved outside the first instance.
        AppSettingActivity again = Robolectric.buildActivity(AppSettingActivity.class, started).setup().get();
        for (int id : SWITCHES) {
            assertFalse(((CompoundButton) again.findViewById(id)).isChecked());
        }

        Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper runs the work MainActivity posted at start, so a toast from an
        // update check would already exist before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // Turning checking back on in the reopened screen is what makes the next MainActivity
        // start produce the toast.
        again.findViewById(R.id.config_SwitchCheckUpdate).performClick();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
    }
}
