/*
 * Opens the comment list screen for the tapped report, passing its Url, Id and NewsTitle as
 * extras. The row is looked up from the holder's position at click time, so a recycled holder acts
 * on whatever row it shows now.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.NewsBrokeCommentListActivity;

import java.util.Map;

class CommentClickListener implements View.OnClickListener {
  private final NewsBrokeAdapter.ItemHolder holder;

  CommentClickListener(NewsBrokeAdapter.ItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    Map<String, Object> item = holder.adapter.getItem(holder.getAdapterPosition());
    Intent intent = new Intent(holder.adapter.context, NewsBrokeCommentListActivity.class);
    intent.putExtra("newsurl", item.get("Url").toString());
    intent.putExtra("Id", item.get("Id").toString());
    intent.putExtra("Title", item.get("NewsTitle").toString());
    holder.adapter.context.startActivity(intent);
  }

}
