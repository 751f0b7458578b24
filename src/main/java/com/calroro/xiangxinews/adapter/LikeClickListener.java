/*
 * Handles a tap on a row's like button. Signed-out users are sent to the login screen; others get
 * a like toggle request, and LikeResultHandler writes its result back into the row.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbStrUtil;
import com.calroro.xiangxinews.activity.LoginActivity;
import com.calroro.xiangxinews.network.LikeRequest;

import java.util.Map;

class LikeClickListener implements View.OnClickListener {
  final NewsBrokeAdapter.ItemHolder holder;

  LikeClickListener(NewsBrokeAdapter.ItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    if (AbStrUtil.isEmpty(holder.adapter.app.getLoginId())) {
      Intent intent = new Intent(holder.adapter.context, LoginActivity.class);
      holder.adapter.context.startActivity(intent);
    } else {
      Map<String, Object> item = holder.adapter.getItem(holder.getAdapterPosition());
      // The count is taken as it stands at click time. LikeCount may be a String from the server
      // or an Integer stored by LikeResultHandler, and toString covers both.
      int likeCount = Integer.valueOf(item.get("LikeCount").toString());
      new LikeRequest(holder.adapter.context).toggleLike(
          item.get("Id").toString(),
          new LikeResultHandler(this, item, likeCount));

    }
  }

}
