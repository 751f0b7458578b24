/*
 * Jackson TypeReference naming HashMap<String, Object> as the news comment reply type; it keeps
 * the owning dialog.
 */
package com.calroro.xiangxinews.dialog;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;

class NewsCommentResponseType extends TypeReference<HashMap<String, Object>> {
    final NewsCommentProgressDialog dialog;

    NewsCommentResponseType(NewsCommentProgressDialog dialog) {
        this.dialog = dialog;
    }
}
