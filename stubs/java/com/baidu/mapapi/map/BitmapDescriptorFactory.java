// Stand-in for Baidu map SDK com.baidu.mapapi.map.BitmapDescriptorFactory: makes BitmapDescriptors from a resource, bitmap or view.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor();
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor();
    }
}
