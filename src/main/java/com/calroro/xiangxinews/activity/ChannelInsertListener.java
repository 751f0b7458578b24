/*
 * Reacts to a local SQLite insert of a channel list: success flags the change in shared
 * preferences and closes the settings screen with a result, while failure shows the error text as
 * a toast.
 */
package com.calroro.xiangxinews.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;

class ChannelInsertListener implements AbSqliteStorageListener.AbDataInsertListListener {
    final NodeSettingActivity activity;

    ChannelInsertListener(NodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(long[] response) {
        // The row ids passed in response are not read.
        AbSharedUtil.putBoolean(activity, "channel_list_changed", true);
        activity.finishWithResult();
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(activity, content);
    }
}
