/*
 * Base for API callbacks whose response is parsed as a list of string-to-string maps, so
 * subclasses only pass a context.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;

import java.util.List;
import java.util.Map;

public abstract class ListRequest extends ApiCallback<List<Map<String, String>>> {
    public ListRequest(Context context) {
        super(context, new StringListTypeReference());
    }
}
