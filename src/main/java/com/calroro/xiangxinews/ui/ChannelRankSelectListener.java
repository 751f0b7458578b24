/*
 * Moves the channel pager to the channel returned by a database query. The first result's Rank
 * plus one becomes the pager index, so Rank 2 selects page 3.
 */
package com.calroro.xiangxinews.ui;

import com.ab.db.storage.AbSqliteStorageListener;
import com.calroro.xiangxinews.model.ChannelInfo;

import java.util.List;

class ChannelRankSelectListener implements AbSqliteStorageListener.AbDataSelectListener {
    final NewsChannelFragment.JumpNodeReceiver receiver;

    ChannelRankSelectListener(NewsChannelFragment.JumpNodeReceiver jumpNodeReceiver) {
        receiver = jumpNodeReceiver;
    }

    @Override
    public void onFailure(int code, String message) {

    }

    @Override
    public void onSuccess(List<?> list) {
        // A null or empty result leaves the current page unchanged, and any rows after the first
        // are ignored.
        if (list != null && list.size() > 0) {
            ChannelInfo channel = (ChannelInfo) list.get(0);
            receiver.fragment.channelPager.setCurrentItem(channel.Rank + 1);
        }
    }

}
