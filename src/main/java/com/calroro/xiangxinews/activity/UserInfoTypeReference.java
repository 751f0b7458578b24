/*
 * Jackson type token for HashMap<String, Object>, letting the profile save reply deserialize into
 * a generic map.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class UserInfoTypeReference extends TypeReference<HashMap<String, Object>> {
    final UserInfoEditActivity activity;

    UserInfoTypeReference(UserInfoEditActivity activity) {
        this.activity = activity;
    }
}
