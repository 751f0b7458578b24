/*
 * Handles the result of saving the downloaded channel list. On success it clears the load_channel
 * flag in shared preferences and has the fragment reload its channels; on failure it shows the
 * error message.
 */
package com.calroro.xiangxinews.ui;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbSharedUtil;

class ChannelInsertListener implements AbSqliteStorageListener.AbDataInsertListListener {
    final ChannelListSaveTask task;

    ChannelInsertListener(ChannelListSaveTask channelListSaveTask) {
        task = channelListSaveTask;
    }

    @Override
    public void onSuccess(long[] ids) {
        AbSharedUtil.putBoolean(task.fragment.activity, "load_channel",
                false);
        task.fragment.reloadChannels();
    }

    @Override
    public void onFailure(int code, String message) {
        task.showMessage(message);
    }
}
