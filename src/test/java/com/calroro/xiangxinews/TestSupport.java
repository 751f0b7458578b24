package com.calroro.xiangxinews;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.network.DbManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stub.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the API stand-in for a test, points the app and the site hosts at it and runs the main looper until a condition holds. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A test's API stand-in: started on a free port before each test, stopped after it. */
    public static final class ApiStandIn extends ExternalResource {
        public ApiServer server;

        @Override
        protected void before() throws Throwable {
            server = startServer();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Also routes every host but this machine to it, and gives the test an empty channel table (DbManager keeps one open database) and no cookies. */
    public static ApiServer startServer() throws Exception {
        Field instance = DbManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DbManager) instance.get(null)).close();
        }
        instance.set(null, null);
        AbHttpUtil.getInstance(RuntimeEnvironment.getApplication()).getCookieStore().clear();
        ApiServer server = ApiServer.start(0);
        AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "api_base", server.baseUrl());
        // The site hosts that the code names (pictures loaded by Glide), and any other host, go to the stand-in.
        final Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", server.port()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY : standIn);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return server;
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Runs the main looper, advancing its clock by this much. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted(Activity activity) throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The first text view in the tree that shows exactly this text, or null. */
    public static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The back arrow (the navigation button) of the screen's toolbar. */
    public static View backArrow(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** The visible texts of a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
