/*
 * Converts JSON text to and from objects with one shared Jackson mapper; fromJson takes a
 * TypeReference so generic targets keep their type arguments, and errors go to the caller.
 */
package com.calroro.xiangxinews.network;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtil {
    /**
     * One shared mapper; keys the target type does not know are skipped.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T fromJson(String json, TypeReference<T> type) throws Exception {
        return MAPPER.readValue(json, type);
    }

    public static String toJson(Object value) throws Exception {
        return MAPPER.writeValueAsString(value);
    }
}
