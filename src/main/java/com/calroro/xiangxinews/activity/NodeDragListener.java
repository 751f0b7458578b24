/*
 * Connects drag gestures on the sortable grid of chosen channels to the settings screen's two
 * adapters. A drag reorders the chosen channels, and removing a channel moves it back into the
 * adapter of all channels.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calroro.xiangxinews.controls.common.DragSortGridView;

class NodeDragListener implements DragSortGridView.DragListener {
    final NodeSettingActivity activity;

    NodeDragListener(NodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        activity.channelAdapter.moveChannel(fromPosition, toPosition);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemRemoved(int position) {
        activity.allAdapter.addChannel(activity.channelAdapter.removeChannel(position));
    }
}
