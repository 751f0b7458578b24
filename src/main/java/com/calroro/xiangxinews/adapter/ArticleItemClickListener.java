/*
 * Opens the tapped article row in the native news view, passing its Id, Title and CommentCount.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

class ArticleItemClickListener implements View.OnClickListener {

    final ArticleAdapter.ArticleItemHolder holder;

    ArticleItemClickListener(ArticleAdapter.ArticleItemHolder articleItemHolder) {
        holder = articleItemHolder;
    }

    @Override
    public void onClick(View v) {
        // Each argument looks the item up again by the holder's adapter position at click time, so
        // it reads the row's current place in the data.
        holder.adapter.openNewsView(
                holder.adapter.getItem(holder.getAdapterPosition()).get("Id"),
                holder.adapter.getItem(holder.getAdapterPosition()).get("Title"),
                holder.adapter.getItem(holder.getAdapterPosition()).get("CommentCount")
        );
    }
}
