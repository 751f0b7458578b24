/*
 * Routes a tap on an ad row of the article list. The holder's current adapter position picks the
 * item map, and its ModelId decides where that item opens.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

import java.util.Map;

class ArticleAdClickListener implements View.OnClickListener {

    final ArticleAdapter.ArticleAdHolder holder;

    ArticleAdClickListener(ArticleAdapter.ArticleAdHolder articleAdHolder) {
        holder = articleAdHolder;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> item = holder.adapter.getItem(holder.getAdapterPosition());
        // "105" opens AdvertisPath in a web view, "106" opens a page URL built from Id, and any
        // other value opens the native article view.
        if (item.get("ModelId").equals("105")) {
            holder.adapter.openWebView(item.get("AdvertisPath"));
        } else if (item.get("ModelId").equals("106")) {
            String url = "http://m.news.example/ItemView_" + item.get("Id") + "/index.aspx";
            holder.adapter.openWebView(url);
        } else {
            holder.adapter.openNewsView(item.get("Id"), item.get("Title"), item.get("CommentCount"));
        }
    }
}
