/*
 * Receives the server's channel list, deserialized as a list of ChannelInfo through the supplied
 * type token, and hands it to the settings screen's adapter of all channels.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.calroro.xiangxinews.model.ChannelInfo;
import com.calroro.xiangxinews.network.ApiCallback;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

class ChannelLoadHandler extends ApiCallback<List<ChannelInfo>> {
    final NodeLoadListener parent;

    ChannelLoadHandler(NodeLoadListener parent, Context context, TypeReference<List<ChannelInfo>> type) {
        super(context, type);
        this.parent = parent;
    }

    @Override
    protected void onSuccess(List<ChannelInfo> response) {
        parent.activity.allAdapter.setChannels(response);
    }
}
