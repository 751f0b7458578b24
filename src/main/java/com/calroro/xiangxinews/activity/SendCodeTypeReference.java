/*
 * Jackson type token for HashMap<String, Object>, letting the send-code reply deserialize into a
 * generic map.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class SendCodeTypeReference extends TypeReference<HashMap<String, Object>> {
    final RegisterActivity activity;

    SendCodeTypeReference(RegisterActivity activity) {
        this.activity = activity;
    }
}
