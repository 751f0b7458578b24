/*
 * Opens the tapped video row on the video web page screen through the enclosing adapter. It passes
 * the row's Id, Title and CommentCount, looked up by the holder's current adapter position.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {

    final VideoListAdapter.VideoItemHolder holder;

    VideoItemClickListener(VideoListAdapter.VideoItemHolder videoItemHolder) {
        holder = videoItemHolder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.openVideoView(
                holder.adapter.getItem(holder.getAdapterPosition()).get("Id"),
                holder.adapter.getItem(holder.getAdapterPosition()).get("Title"),
                holder.adapter.getItem(holder.getAdapterPosition()).get("CommentCount")
        );
    }
}
