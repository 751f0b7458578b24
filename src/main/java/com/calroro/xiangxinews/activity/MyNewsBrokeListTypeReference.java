/*
 * Jackson type token for decoding a JSON array of objects into a list of String-to-Object maps.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

/**
 * 我的爆料、列表类型引用
 */
class MyNewsBrokeListTypeReference extends TypeReference<List<Map<String,Object>>> {
    final MyNewsBrokeActivity activity;

    MyNewsBrokeListTypeReference(MyNewsBrokeActivity activity) {
        this.activity = activity;
    }
}
