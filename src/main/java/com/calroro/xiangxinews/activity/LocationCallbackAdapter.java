/*
 * Receives location results and shows the newest one on the activity's map. On success it stores
 * the location as the selected one and replaces the previous marker with a new point marker. Start
 * and failure do nothing.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.model.LocationBean;
import com.calroro.xiangxinews.network.MapHelper;

/**
 * 定位回调适配器
 */
class LocationCallbackAdapter implements MapHelper.LocationCallback {
    final LocationActivity activity;

    LocationCallbackAdapter(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        //定位开始

    }

    @Override
    public void onSuccess(LocationBean locationBean) {
        //定位成功
        activity.selectedLocation = locationBean;
        // With no previous marker the whole map is cleared instead, so the first fix starts from
        // an empty map; later fixes remove only their own marker.
        if (activity.marker != null) activity.marker.remove();
        else activity.baiduMap.clear();

        //添加定位图标
        activity.marker = MapHelper.addMarker(
                locationBean.getLatitude(),
                locationBean.getLongitude(),
                R.drawable.point, activity.baiduMap,
                0, true);
    }

    @Override
    public void onFailure() {
        //定位失败
    }
}
