/*
 * Runs after the chosen channels are read from local SQLite storage: it fills the chosen channels
 * adapter first, then asks the server for the full channel list, which ChannelLoadHandler delivers
 * to the adapter of all channels.
 */
package com.calroro.xiangxinews.activity;

import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.util.AbToastUtil;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.model.ChannelInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NodeLoadListener implements AbSqliteStorageListener.AbDataSelectListener {
    final NodeSettingActivity activity;

    NodeLoadListener(NodeSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<?> response) {
        // Unchecked cast; the select result is expected to hold ChannelInfo rows.
        activity.channelAdapter.setChannels((List<ChannelInfo>) response);

        Map<String, Object> params = new HashMap<>();
        params.put("Show", false);
        // Guests also send ExceptionIds from getChannelIds, while logged-in users send only Show
        // set to false.
        if (!CJApplication.getInstance().isLoggedIn()) {
            params.put("ExceptionIds", activity.getChannelIds());
        }

        new ChannelLoadHandler(this, activity, new ChannelTypeReference(this)).request("NodeHandler.ashx", "GetList", params);
    }

    @Override
    public void onFailure(int statusCode, String content) {
        AbToastUtil.showToast(activity, content);
    }
}
