// Stand-in for Umeng social SDK com.umeng.socialize.media.UMImage: an image to share, given by drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final int resourceId;

    public UMImage(Context context, int resourceId) {
        this.resourceId = resourceId;
    }
}
