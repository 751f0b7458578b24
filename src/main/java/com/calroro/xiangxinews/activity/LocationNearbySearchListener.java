/*
 * Receives the reverse geocode result for a map point. It keeps the located place as the selection
 * and, when updateText is true, shows its name and records name plus address. It then replaces the
 * nearby points of interest and shows them. A tapped city result passes false because its name is
 * already set; map drags pass true.
 */
package com.calroro.xiangxinews.activity;

import com.ab.util.AbToastUtil;
import com.baidu.mapapi.search.core.PoiInfo;
import com.calroro.xiangxinews.model.LocationBean;
import com.calroro.xiangxinews.network.MapHelper;

import java.util.ArrayList;
import java.util.List;

class LocationNearbySearchListener implements MapHelper.ReverseGeoCodeCallback {
    private final boolean updateText;
    final LocationActivity activity;

    LocationNearbySearchListener(LocationActivity activity, boolean updateText) {
        this.activity = activity;
        this.updateText = updateText;
    }

    @Override
    public void onSuccess(LocationBean curLocation, List<PoiInfo> poiList) {
        this.activity.selectedLocation = (LocationBean) curLocation.clone();
        if (this.updateText) {
            this.activity.locationText.setText(curLocation.getLocName());
            this.activity.currentLocation = curLocation.getLocName() + "," + curLocation.getAddStr();
        }
        // The list is created on first use and then cleared and refilled in place, so the same
        // list object is reused on every lookup.
        if (this.activity.poiList == null) {
            this.activity.poiList = new ArrayList<PoiInfo>();
        }
        this.activity.poiList.clear();
        if (poiList != null) {
            this.activity.poiList.addAll(poiList);
        } else {
            AbToastUtil.showToast(this.activity, "该周边没有热点");
        }
        this.activity.showPoiList(this.activity.poiList, -1);
    }

    @Override
    public void onFailure() {
        // A failed lookup only shows a toast; the selection, the text and the nearby list keep
        // their previous values.
        AbToastUtil.showToast(this.activity, "抱歉，未能找到结果");
    }
}
