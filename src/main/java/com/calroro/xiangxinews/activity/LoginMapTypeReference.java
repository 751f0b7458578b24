/*
 * Jackson type token for decoding a login response into a HashMap of String keys to Object values.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

/**
 * 登录、Map类型引用
 */
class LoginMapTypeReference extends TypeReference<HashMap<String,Object>> {
    final LoginActivity activity;

    LoginMapTypeReference(LoginActivity activity) {
        this.activity = activity;
    }
}
