/*
 * Checks that the analytics library records a session start on resume and its end on pause without
 * any network call. The default `ProxySelector` is swapped for one that records each URI it is
 * asked about and throws; the original is restored in `finally`. Session state is read from the
 * library's shared preferences.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.calroro.xiangxinews.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    /**
     * Job 33: a screen's resume starts an Umeng session (the real MobclickAgent, which needs UMENG_APPKEY from the
     * manifest) and its pause ends it; nothing is sent anywhere.
     */
    @Test
    public void resumeAndPauseRecordTheSessionWithoutSending() throws Exception {
        List<URI> asked = Collections.synchronizedList(new ArrayList<>());
        ProxySelector system = ProxySelector.getDefault();
        // Java's URL connections ask the default proxy selector before connecting, so any attempt
        // lands in `asked` and then fails.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                throw new IllegalStateException("no network in tests: " + uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            SharedPreferences umeng = RuntimeEnvironment.getApplication()
                    .getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
            ActivityController<MyCollectionActivity> screen = Robolectric.buildActivity(MyCollectionActivity.class).setup();
            // The start time is written asynchronously, so this polls until it is positive.
            TestSupport.waitUntil(() -> umeng.getLong("a_start_time", 0) > 0);
            assertNotNull(umeng.getString("session_id", null));
            screen.pause();
            TestSupport.waitUntil(() -> umeng.getLong("a_end_time", 0) > 0);
            // Pause resets the start time to 0; the default of -1 tells a missing key apart from a
            // written zero.
            assertEquals(0, umeng.getLong("a_start_time", -1));
            // One second for any background send to try; an attempt would leave its URI in
            // `asked`.
            Thread.sleep(1000);
            assertEquals("[]", asked.toString());
        } finally {
            // Restored so that later tests in the same JVM connect normally.
            ProxySelector.setDefault(system);
        }
    }
}
