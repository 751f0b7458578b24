// Stand-in for Vitamio io.vov.vitamio.Vitamio: the native libraries need no unpacking here.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
