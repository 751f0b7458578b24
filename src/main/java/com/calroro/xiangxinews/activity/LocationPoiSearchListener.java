/*
 * Fills the shared static city result list from a keyword search and shows it, but only while the
 * search box still holds non-blank text. Results that arrive after the box was cleared are
 * dropped, so they do not reappear over the normal view.
 */
package com.calroro.xiangxinews.activity;

import com.ab.util.AbToastUtil;
import com.baidu.mapapi.search.poi.PoiResult;
import com.calroro.xiangxinews.model.LocationBean;
import com.calroro.xiangxinews.network.MapHelper;

import java.util.ArrayList;
import java.util.List;

class LocationPoiSearchListener implements MapHelper.PoiListCallback {
    final LocationActivity activity;

    LocationPoiSearchListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<LocationBean> result, PoiResult poiResult) {
        if (this.activity.searchEdit.getText().toString().trim().length() > 0) {
            if (LocationActivity.cityBeans == null) {
                LocationActivity.cityBeans = new ArrayList<LocationBean>();
            }
            // Cleared and refilled in place because LocationBeanItemClickListener reads this same
            // static list by the tapped position.
            LocationActivity.cityBeans.clear();
            LocationActivity.cityBeans.addAll(result);
            this.activity.showCityList();
        }
    }

    @Override
    public void onFailure() {
        AbToastUtil.showToast(this.activity, "抱歉，未能找到结果");
    }
}
