/*
 * Handles a tap on a nearby point of interest. It moves the map there and records the point's name
 * and address as the current location, without a new lookup.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calroro.xiangxinews.network.MapHelper;

class LocationSuggestClickListener implements AdapterView.OnItemClickListener {
    final LocationActivity activity;

    LocationSuggestClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Cleared so that the map move below is not followed by a reverse geocode that would
        // replace the chosen name.
        this.activity.followLocation = false;
        MapHelper.animateTo(this.activity.poiList.get(position).location.latitude, this.activity.poiList.get(position).location.longitude, this.activity.baiduMap);
        this.activity.locationText.setText(this.activity.poiList.get(position).name);
        this.activity.currentLocation = this.activity.poiList.get(position).name + "," + this.activity.poiList.get(position).address;
    }
}
