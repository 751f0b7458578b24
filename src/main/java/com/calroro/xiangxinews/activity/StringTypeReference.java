/*
 * Jackson type token for a String reply, created with the channel settings activity.
 */
package com.calroro.xiangxinews.activity;

import com.fasterxml.jackson.core.type.TypeReference;

class StringTypeReference extends TypeReference<String> {
    final NodeSettingActivity activity;

    StringTypeReference(NodeSettingActivity activity) {
        this.activity = activity;
    }
}
