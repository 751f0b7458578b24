/*
 * Opens the image viewer for a tapped image row, reading Id, Title and CommentCount from the item
 * at the holder's current adapter position, so rows shifted by later inserts still open the right
 * entry.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final ImageListAdapter.ImageItemViewHolder holder;

    ImageItemClickListener(ImageListAdapter.ImageItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.openImageView(holder.adapter.getItem(holder.getAdapterPosition()).get("Id"),
                holder.adapter.getItem(holder.getAdapterPosition()).get("Title"),
                holder.adapter.getItem(holder.getAdapterPosition()).get("CommentCount"));
    }
}
