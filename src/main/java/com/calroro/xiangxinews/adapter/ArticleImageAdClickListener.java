/*
 * Routes a tap on an image ad row the same way as the plain ad rows: the item at the holder's
 * adapter position opens according to its ModelId.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

import java.util.Map;

class ArticleImageAdClickListener implements View.OnClickListener {

    final ArticleAdapter.ArticleImageAdHolder holder;

    ArticleImageAdClickListener(ArticleAdapter.ArticleImageAdHolder articleImageAdHolder) {
        holder = articleImageAdHolder;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> item = holder.adapter.getItem(holder.getAdapterPosition());
        if (item.get("ModelId").equals("105")) {
            holder.adapter.openWebView(item.get("AdvertisPath"));
        } else if (item.get("ModelId").equals("106")) {
            // The page URL embeds only the item's Id. Title and CommentCount are passed on only in
            // the native-article branch below.
            String url = "http://m.news.example/ItemView_" + item.get("Id") + "/index.aspx";
            holder.adapter.openWebView(url);
        } else {
            holder.adapter.openNewsView(item.get("Id"), item.get("Title"), item.get("CommentCount"));
        }
    }
}
