/*
 * Handles a tap on a city search result. It hides the keyboard, moves the map to that place, shows
 * its name and records name plus address as the current location. It then asks for nearby points
 * of interest, shows the loading indicator if it is idle, and switches the list back to normal
 * mode.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.model.LatLng;
import com.calroro.xiangxinews.network.MapHelper;

class LocationBeanItemClickListener implements AdapterView.OnItemClickListener {
    final LocationActivity activity;

    LocationBeanItemClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.hideKeyboard(this.activity);
        // Cleared so that LocationMapStatusListener does not treat the map move just below as a
        // user drag, which would start a second reverse geocode.
        this.activity.followLocation = false;
        MapHelper.animateTo(LocationActivity.cityBeans.get(position).getLatitude().doubleValue(), LocationActivity.cityBeans.get(position).getLongitude().doubleValue(), this.activity.baiduMap);
        this.activity.locationText.setText(LocationActivity.cityBeans.get(position).getLocName());
        this.activity.currentLocation = LocationActivity.cityBeans.get(position).getLocName() + "," + LocationActivity.cityBeans.get(position).getAddStr();
        // Passing false keeps the name set above from being replaced by the reverse geocode
        // result; only the nearby list gets refreshed.
        this.activity.reverseGeocode(new LatLng(LocationActivity.cityBeans.get(position).getLatitude().doubleValue(), LocationActivity.cityBeans.get(position).getLongitude().doubleValue()), false);
        if (this.activity.loadingView != null && this.activity.loadingView.getVisibility() == View.GONE) {
            // Message 1 makes LocationMessageHandler hide the list and start the spinner; the GONE
            // check avoids restarting a spinner that is already running.
            this.activity.handler.sendEmptyMessageDelayed(1, 0);
        }
        this.activity.switchListView(LocationActivity.SEARCH_MODE_NORMAL);
    }
}
