// Stand-in for Baidu map SDK com.baidu.mapapi.map.MapView: a plain FrameLayout that owns one BaiduMap (draws no tiles).
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Drops the map's overlays. */
    public void onDestroy() {
        map.clear();
    }
}
