/*
 * Base for API callbacks whose response is parsed as one string-to-string map, so subclasses only
 * pass a context.
 */
package com.calroro.xiangxinews.network;

import android.content.Context;

import java.util.Map;

public abstract class MapRequest extends ApiCallback<Map<String, String>> {
    public MapRequest(Context context) {
        super(context, new StringMapTypeReference());
    }
}
