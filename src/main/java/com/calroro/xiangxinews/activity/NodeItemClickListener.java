/*
 * Tapping an entry in the list of all channels moves it across: it is removed from that adapter
 * and added to the chosen channels adapter.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;
import android.widget.AdapterView;

class NodeItemClickListener implements AdapterView.OnItemClickListener {
    final NodeSettingActivity activity;

    NodeItemClickListener(NodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.channelAdapter.addChannel(activity.allAdapter.removeChannel(position));
    }
}
