/*
 * Carries the full generic type, a List of ChannelInfo, so that JSON deserialization can build
 * typed ChannelInfo elements.
 */
package com.calroro.xiangxinews.ui;

import com.calroro.xiangxinews.model.ChannelInfo;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 专门用于Json反序列化的
 */
class ChannelListTypeReference extends TypeReference<List<ChannelInfo>> {
    final NewsChannelFragment fragment;

    ChannelListTypeReference(NewsChannelFragment newsChannelFragment) {
        fragment = newsChannelFragment;
    }
}
