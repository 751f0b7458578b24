// Stand-in for the Umeng update SDK's UmengUpdateAgent: update check against a version in settings.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

/**
 * The "server" is SharedPreferences "ab_shared" key "stub_update_version": when it names a version
 * newer than the app's versionName, update(Context) finds an update.
 */
public class UmengUpdateAgent {
    static final String PREFS = "ab_shared";
    static final String KEY_VERSION = "stub_update_version";

    private static boolean autoPopup = true;
    private static UmengUpdateListener listener;

    private UmengUpdateAgent() {
    }

    /** Whether a found update shows its dialog by itself. */
    public static void setUpdateAutoPopup(boolean popup) {
        autoPopup = popup;
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    /**
     * On the main looper, tells the listener 0 with the newer version, or 1 with null when
     * there is none (and shows the dialog itself when auto-popup is on and an update is found).
     */
    public static void update(Context context) {
        final Context appContext = context.getApplicationContext();
        String offered = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_VERSION, null);
        final UpdateResponse info = offered != null && isNewer(offered, versionName(appContext)) ? new UpdateResponse(offered) : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info != null && autoPopup) {
                showUpdateDialog(context, info);
            }
            if (listener != null) {
                listener.onUpdateReturned(info != null ? 0 : 1, info);
            }
        });
    }

    /** A plain dialog naming the new version. */
    public static void showUpdateDialog(Context context, UpdateResponse info) {
        new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage("最新版本：" + info.version)
                .setPositiveButton("确定", null)
                .show();
    }

    private static String versionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Compares the numbers in the two versions from the left: "1.10" is newer than "1.9", "1.2.1" than "1.2". */
    static boolean isNewer(String offered, String current) {
        String[] a = offered.split("[^0-9]+");
        String[] b = current.split("[^0-9]+");
        int n = Math.max(a.length, b.length);
        for (int i = 0; i < n; i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
