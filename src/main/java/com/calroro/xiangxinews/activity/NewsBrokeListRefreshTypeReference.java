/*
 * Jackson type token that decodes the refresh reply as a list of String-to-Object maps. It keeps a
 * reference to the listener that created it.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 新爆料、刷新、类型引用
 */
class NewsBrokeListRefreshTypeReference extends TypeReference<List<Map<String, Object>>> {
    final NewsBrokeListRefreshListener listener;

    NewsBrokeListRefreshTypeReference(NewsBrokeListRefreshListener listener) {
        this.listener = listener;
    }
}
