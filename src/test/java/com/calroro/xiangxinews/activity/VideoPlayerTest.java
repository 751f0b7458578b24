/*
 * Runs the same gesture checks on both video player activities. `play` starts a player with a
 * PlayUrl extra and runs pending main-looper work. `touch`, `swipe`, `pinch` and `twoFingers`
 * build MotionEvents and dispatch them to the activity. Results are read from the music stream
 * volume, the window's screen brightness, the video view's private fields and the width of the
 * level bar. `swipe` leaves its finger down, so each caller sends the lift itself; the overlay's
 * hide delay is measured from that lift.
 */
package com.calroro.xiangxinews.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calroro.xiangxinews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import io.vov.vitamio.widget.VideoView;

import static com.calroro.xiangxinews.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private static Activity play(Class<? extends Activity> player, String playUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player).putExtra("PlayUrl", playUrl);
        Activity activity = Robolectric.buildActivity(player, intent).setup().get();
        // Runs work that setup posted to the main looper, so the video URI and controller are in
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int width(Activity a) {
        return a.getResources().getDisplayMetrics().widthPixels;
    }

    private static int height(Activity a) {
        return a.getResources().getDisplayMetrics().heightPixels;
    }

    private static void touch(Activity a, int action, float x, float y) {
        // `recycle` after dispatch returns the event to the system pool; it must not be used
        // afterwards.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        a.dispatchTouchEvent(event);
        event.recycle();
    }

    /** One finger from (x, fromY) to (x, toY) in ten steps, not yet lifted. */
    private static void swipe(Activity a, float x, float fromY, float toY) {
        // Move i lands at fromY + (toY - fromY) * i / 10; for a swipe from 0.8h to 0.3h, move 5 is
        // at 0.55h. No lift is sent.
        touch(a, MotionEvent.ACTION_DOWN, x, fromY);
        for (int i = 1; i <= 10; i++) {
            touch(a, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10);
        }
    }

    /** Two fingers on the diagonal from a span of `from` (fraction of the screen) to `to`, then lifted. */
    private static void pinch(Activity a, float from, float to) {
        // Finger 0 goes down alone, at `from` of the way from the centre toward the top-left
        // corner. At i = 0 finger 1 joins at the mirrored point, the fingers move in ten steps to
        // span `to`, then finger 1 lifts, then finger 0. With from = 0.8, the fingers start at
        // (0.2cx, 0.2cy) and (1.8cx, 1.8cy).
        float cx = width(a) / 2f, cy = height(a) / 2f;
        touch(a, MotionEvent.ACTION_DOWN, cx - from * cx, cy - from * cy);
        for (int i = 0; i <= 10; i++) {
            float f = from + (to - from) * i / 10;
            // Pointer index 1 is shifted into the action bits, so the event reports that the
            // second finger went down.
            int action = i == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            twoFingers(a, action, cx, cy, f);
        }
        twoFingers(a, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), cx, cy, to);
        touch(a, MotionEvent.ACTION_UP, cx - to * cx, cy - to * cy);
    }

    private static void twoFingers(Activity a, int action, float cx, float cy, float f) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int p = 0; p < 2; p++) {
            props[p] = new MotionEvent.PointerProperties();
            props[p].id = p;
            props[p].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[p] = new MotionEvent.PointerCoords();
            // Finger 0 is placed on one side of the centre and finger 1 mirrored on the other, so
            // the distance between them scales with f.
            int sign = p == 0 ? -1 : 1;
            coords[p].x = cx + sign * f * cx;
            coords[p].y = cy + sign * f * cy;
            coords[p].pressure = 1;
            coords[p].size = 1;
        }
        // Two pointers with their properties and coordinates.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        a.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int musicVolume() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** Job 32, for both players: play, the controller and its top bar, volume and brightness swipes, pinch, back. */
    @Test
    public void playersPlayAndFollowTheGestures() {
        for (Class<? extends Activity> player : java.util.Arrays.asList(VideoViewActivity.class, VideoFullscreenActivity.class)) {
            Activity a = play(player, "/uploads/video/1.mp4");
            VideoView video = a.findViewById(R.id.surface_view);
            // A PlayUrl that starts with a path is prefixed with the portal host; the bounds test
            // shows an absolute one kept as given.
            assertEquals("http://m.newsportal.example/uploads/video/1.mp4", ReflectionHelpers.getField(video, "videoUri").toString());
            Object controller = ReflectionHelpers.getField(a, "mediaController");
            // The controller is set to hide the file name.
            assertEquals(View.GONE, (int) ReflectionHelpers.getField(controller, "fileNameVisibility"));

            // A tap on the video shows the controller, the next hides it: the top bar follows.
            View topBar = a.findViewById(R.id.toolbar);
            // A tap is a down and an up at the centre; each tap toggles the controller, and the
            // top bar's visibility follows it.
            touch(a, MotionEvent.ACTION_DOWN, width(a) / 2f, height(a) / 2f);
            touch(a, MotionEvent.ACTION_UP, width(a) / 2f, height(a) / 2f);
            assertEquals(View.VISIBLE, topBar.getVisibility());
            touch(a, MotionEvent.ACTION_DOWN, width(a) / 2f, height(a) / 2f);
            touch(a, MotionEvent.ACTION_UP, width(a) / 2f, height(a) / 2f);
            assertEquals(View.GONE, topBar.getVisibility());

            // Right edge, up half the screen: the music volume rises by half its range; the overlay shows.
            View overlay = a.findViewById(R.id.operation_volume_brightness);
            int before = musicVolume();
            swipe(a, width(a) * 0.95f, height(a) * 0.8f, height(a) * 0.3f);
            // A swipe up the right edge over half the screen height raises the volume by 7 steps.
            assertEquals(before + 7, musicVolume());
            assertEquals(View.VISIBLE, overlay.getVisibility());
            touch(a, MotionEvent.ACTION_UP, width(a) * 0.95f, height(a) * 0.3f);
            // After the lift, the overlay still shows at 2900 ms and is gone 200 ms later, placing
            // its hide delay between 2.9 and 3.1 seconds.
            idle(2900);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            idle(200);
            assertEquals(View.GONE, overlay.getVisibility());

            // Left edge, down three tenths: the window brightness falls from the default half to 0.2.
            swipe(a, width(a) * 0.05f, height(a) * 0.3f, height(a) * 0.6f);
            touch(a, MotionEvent.ACTION_UP, width(a) * 0.05f, height(a) * 0.6f);
            // Down three tenths of the height on the left edge takes the brightness from 0.5 to
            // 0.2, checked to within 0.01.
            assertEquals(0.2f, a.getWindow().getAttributes().screenBrightness, 0.01f);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            idle(3100);
            assertEquals(View.GONE, overlay.getVisibility());

            // Pinch in: the original size; spread: scaled to the screen.
            pinch(a, 0.8f, 0.4f);
            assertEquals("缩小", ShadowToast.getTextOfLatestToast());
            assertEquals(VideoView.VIDEO_LAYOUT_ORIGIN, (int) ReflectionHelpers.getField(video, "videoLayout"));
            pinch(a, 0.4f, 0.8f);
            assertEquals("放大", ShadowToast.getTextOfLatestToast());
            assertEquals(VideoView.VIDEO_LAYOUT_SCALE, (int) ReflectionHelpers.getField(video, "videoLayout"));

            ((TextView) ((android.view.ViewGroup) topBar).getChildAt(0)).performClick();
            assertTrue(a.isFinishing());
        }
    }

    private static int percentWidth(Activity a) {
        // The level bar's layout width, compared with the full bar's width below.
        return a.findViewById(R.id.operation_percent).getLayoutParams().width;
    }

    /** Swipes stop at the ends (volume 0..max, brightness 0.01..1) and the bar shows the level; an absolute PlayUrl stays. */
    @Test
    public void swipesStopAtTheirBounds() {
        for (Class<? extends Activity> player : java.util.Arrays.asList(VideoViewActivity.class, VideoFullscreenActivity.class)) {
            Activity a = play(player, "http://video.example/clip.mp4");
            assertEquals("http://video.example/clip.mp4",
                    ReflectionHelpers.getField(a.findViewById(R.id.surface_view), "videoUri").toString());
            // Width of the full bar, the reference for 100%.
            int full = a.findViewById(R.id.operation_full).getLayoutParams().width;
            // Top and bottom sit one pixel inside the screen. Each direction is swiped twice, so
            // the second swipe starts at the limit and tests that it holds.
            float right = width(a) * 0.95f, left = width(a) * 0.05f, top = 1, bottom = height(a) - 1;
            for (int i = 0; i < 2; i++) {
                swipe(a, right, bottom, top);
                touch(a, MotionEvent.ACTION_UP, right, top);
            }
            // Two full-height swipes up leave the volume at 15 and the bar at full width; two down
            // leave 0 and a zero-width bar.
            assertEquals(15, musicVolume());
            assertEquals(full, percentWidth(a));
            for (int i = 0; i < 2; i++) {
                swipe(a, right, top, bottom);
                touch(a, MotionEvent.ACTION_UP, right, bottom);
            }
            assertEquals(0, musicVolume());
            assertEquals(0, percentWidth(a));

            swipe(a, left, bottom, top);
            touch(a, MotionEvent.ACTION_UP, left, top);
            // One full-height swipe up already reaches the maximum brightness of 1.
            assertEquals(1f, a.getWindow().getAttributes().screenBrightness, 0f);
            assertEquals(full, percentWidth(a));
            for (int i = 0; i < 2; i++) {
                swipe(a, left, top, bottom);
                touch(a, MotionEvent.ACTION_UP, left, bottom);
            }
            // The lower bound is 0.01, not 0; the bar width is (int) (0.01 * full), so the
            // fraction is cut off.
            assertEquals(0.01f, a.getWindow().getAttributes().screenBrightness, 0f);
            assertEquals((int) (0.01f * full), percentWidth(a));
        }
    }
}
