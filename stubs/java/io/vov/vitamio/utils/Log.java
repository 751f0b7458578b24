// Stand-in for Vitamio io.vov.vitamio.utils.Log: debug logging through android.util.Log (tag "Vitamio").
package io.vov.vitamio.utils;

public class Log {
    static final String TAG = "Vitamio";

    /** Logs the message followed by the arguments, space-separated: d("Fling", 12.5f) logs "Fling 12.5". */
    public static void d(String msg, Object... args) {
        StringBuilder text = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            text.append(' ').append(arg);
        }
        android.util.Log.d(TAG, text.toString());
    }
}
