/*
 * Jackson type token for decoding a list page as a list of String-to-Object maps.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 新爆料、加载、类型引用
 */
class NewsBrokeListLoadTypeReference extends TypeReference<List<Map<String,Object>>> {
    final NewsBrokeListActivity activity;

    NewsBrokeListLoadTypeReference(NewsBrokeListActivity activity) {
        this.activity = activity;
    }
}
