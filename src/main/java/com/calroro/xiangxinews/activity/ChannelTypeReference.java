/*
 * Jackson type token that keeps List<ChannelInfo> available at runtime, so a channel list reply
 * deserializes with its element type.
 */
package com.calroro.xiangxinews.activity;

import com.calroro.xiangxinews.model.ChannelInfo;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

class ChannelTypeReference extends TypeReference<List<ChannelInfo>> {
    final NodeLoadListener parent;

    ChannelTypeReference(NodeLoadListener parent) {
        this.parent = parent;
    }
}
