/*
 * Reads and sets the music stream's volume through the system AudioManager, which is looked up
 * again on each call. Also reports the screen's width and height in pixels from the activity's
 * display metrics.
 */
package com.calroro.xiangxinews.network;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.DisplayMetrics;

import com.calroro.xiangxinews.model.ScreenBean;

/**
 * Music-stream volume and screen size for the video players.
 */
public class ScreenUtil {

    public static int getMaxVolume(Context context) {
        return audioManager(context).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getCurrentVolume(Context context) {
        return audioManager(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void setVolume(Context context, int volume) {
        // The index runs from 0 to getMaxVolume; flags 0 means no volume panel is shown.
        audioManager(context).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public static ScreenBean getScreenBean(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // These are pixels for the current orientation, so width and height swap on rotation.
        return new ScreenBean(metrics.widthPixels, metrics.heightPixels);
    }

    private static AudioManager audioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
