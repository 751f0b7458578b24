// Stand-in for Baidu map SDK com.baidu.mapapi.map.BitmapDescriptor: the image of a marker or info window.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** The image, or null when it is given by resource id. */
    final Bitmap bitmap;
    /** The drawable resource id, or 0 when a bitmap is held. */
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
