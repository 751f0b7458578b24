// Stand-in for AndBase's AbLogUtil, written for this app.
package com.ab.util;

import android.content.Context;
import android.util.Log;

public class AbLogUtil {
    public static void e(Context context, String message) {
        Log.e(context.getClass().getSimpleName(), String.valueOf(message));
    }
}
