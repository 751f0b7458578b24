package com.calroro.xiangxinews.adapter;

import android.support.v7.widget.RecyclerView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.network.LikeRequest;

import java.util.Map;

/**
 * Writes the like result into the row map, and into the holder's views while the holder still
 * shows that row (a holder rebound to another row meanwhile gets the map at its next bind).
 */
class LikeResultHandler implements LikeRequest.LikeCallback {
  private final LikeClickListener listener;
  private final Map item;
  private final int likeCount;

  LikeResultHandler(LikeClickListener listener, Map item, int likeCount) {
    this.listener = listener;
    this.item = item;
    this.likeCount = likeCount;
  }

  @Override
  public void onResult(boolean liked) {
    // The count moves relative to the click-time snapshot: with 7, a like gives 8 and an unlike
    // gives 6. LikeCount is then stored as an Integer, and readers use toString, so both forms
    // work.
    int position = this.listener.holder.getAdapterPosition();
    boolean shown = position != RecyclerView.NO_POSITION && this.listener.holder.adapter.getItem(position) == item;
    if (liked) {
      item.put("IsLike", "1");
      item.put("LikeCount", likeCount + 1);
      if (shown) {
        this.listener.holder.likeIcon.setImageResource(R.drawable.ic_thumb_up_orange);
        this.listener.holder.likeCount.setText(item.get("LikeCount").toString());
      }
    } else {
      item.put("IsLike", "0");
      item.put("LikeCount", likeCount - 1);
      if (shown) {
        this.listener.holder.likeIcon.setImageResource(R.drawable.ic_thumb_up_b5b5b5);
        this.listener.holder.likeCount.setText(item.get("LikeCount").toString());
      }
    }
  }
}
