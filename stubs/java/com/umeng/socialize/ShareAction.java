// Stand-in for Umeng social SDK com.umeng.socialize.ShareAction: a share board shown as a plain chooser dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * open() shows an AlertDialog titled with the share title, one item per display platform (its enum
 * name, e.g. "WEIXIN_CIRCLE"). Picking one reports onResult(platform) (nothing is sent anywhere);
 * the "取消" button or Back reports onCancel(null), as no platform was picked.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    String text;
    UMImage media;
    String title;
    String targetUrl;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms.clone();
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        final SHARE_MEDIA[] platforms = displayList;
        final UMShareListener listener = callback;
        String[] names = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            names[i] = platforms[i].name();
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(names, (dialog, which) -> {
                    if (listener != null) {
                        listener.onResult(platforms[which]);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    if (listener != null) {
                        listener.onCancel(null);
                    }
                })
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel(null);
                    }
                })
                .show();
    }
}
