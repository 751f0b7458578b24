package com.calroro.xiangxinews.adapter;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.network.LikeRequest;

import java.util.Map;

/**
 * Writes the like result into the row map and the holder's views.
 */
class LikeResultHandler implements LikeRequest.LikeCallback {
  private final LikeClickListener outer;
  private final Map item;
  private final int likeCount;

  LikeResultHandler(LikeClickListener outer, Map item, int likeCount) {
    this.outer = outer;
    this.item = item;
    this.likeCount = likeCount;
  }

  @Override
  public void onResult(boolean success) {
    // The count moves relative to the click-time snapshot: with 7, success gives 8 and failure
    // gives 6. LikeCount is then stored as an Integer, and readers use toString, so both forms
    // work.
    if (success) {
      item.put("IsLike", "1");
      item.put("LikeCount", likeCount + 1);
      this.outer.holder.likeIcon.setImageResource(R.drawable.ic_thumb_up_orange);
      this.outer.holder.likeCount.setText(item.get("LikeCount").toString());
    } else {
      item.put("IsLike", "0");
      item.put("LikeCount", likeCount - 1);
      this.outer.holder.likeIcon.setImageResource(R.drawable.ic_thumb_up_b5b5b5);
      this.outer.holder.likeCount.setText(item.get("LikeCount").toString());
    }
  }
}
