/*
 * Jackson type token for List<Map<String,String>>, subclassed so the generic type survives erasure
 * during parsing; it also keeps a reference to the slide holder.
 */
package com.calroro.xiangxinews.adapter;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;
import java.util.Map;

class ArticleSlideTypeReference extends TypeReference<List<Map<String, String>>> {

    final ArticleAdapter.ArticleSlideHolder holder;

    ArticleSlideTypeReference(ArticleAdapter.ArticleSlideHolder articleSlideHolder) {
        holder = articleSlideHolder;
    }
}
