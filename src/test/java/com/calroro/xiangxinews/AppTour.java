/*
 * Runs the app from the launch screen to the main screen against a local API server, which
 * TestSupport also routes other hosts to. It writes a PNG of each screen's window to target/tour
 * and prints the screen's visible texts. The test builds the main screen from the intent the
 * launcher starts. It then runs the main looper until the channel tabs and the first news list
 * have loaded.
 */
package com.calroro.xiangxinews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.calroro.xiangxinews.activity.LauncherActivity;
import com.calroro.xiangxinews.activity.MainActivity;
import com.calroro.xiangxinews.ui.NewsChannelFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.api.ApiServer;

/**
 * The start command (README): starts the API stand-in, then the app from LauncherActivity, follows it to
 * the main screen, saves a screenshot of each screen in target/tour/ and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppTour {
    private ApiServer server;

    /**
     * Runs after a failed test as well, so the server's port is released.
     */
    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchToMainScreen() throws Exception {
        server = TestSupport.startServer();
        System.out.println("API stand-in at " + server.baseUrl());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        show("1-launcher", launcher);
        // Robolectric does not start the next activity itself; the launcher's intent is read here
        // and built into MainActivity.
        Intent next = TestSupport.nextStarted(launcher);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tabs);
        // The first tab (头条) is always present, so more than one tab means the channel list came
        // back from the server.
        TestSupport.waitUntil(() -> tabs.getTabCount() > 1);
        NewsChannelFragmentTest.waitForList(main, 0);
        show("2-main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at 360dp by 640dp and xhdpi (2x), that
        // comes to at most 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/tour");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "), target/tour/" + name + ".png\n"
                + TestSupport.texts(root));
    }
}
