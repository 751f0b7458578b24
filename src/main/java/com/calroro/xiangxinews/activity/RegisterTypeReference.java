/*
 * Jackson type token for HashMap<String, Object>, used to deserialize the registration reply into
 * a generic map.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class RegisterTypeReference extends TypeReference<HashMap<String, Object>> {
    final RegisterActivity activity;

    RegisterTypeReference(RegisterActivity activity) {
        this.activity = activity;
    }
}
