/*
 * Opens the report detail screen when a row's title is tapped, passing the row's Url, Id and
 * NewsTitle. The row is read from the holder's current adapter position, not the position it had
 * when the listener was created.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.NewsBrokeViewActivity;

import java.util.Map;

class NewsClickListener implements View.OnClickListener {
  private final NewsBrokeAdapter.ItemHolder holder;

  NewsClickListener(NewsBrokeAdapter.ItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {

    Map<String, Object> item = holder.adapter.getItem(holder.getAdapterPosition());
    Intent intent = new Intent(holder.adapter.context, NewsBrokeViewActivity.class);
    intent.putExtra("newsurl", item.get("Url").toString());
    intent.putExtra("Id", item.get("Id").toString());
    intent.putExtra("Title", item.get("NewsTitle").toString());
    holder.adapter.context.startActivity(intent);
  }

}
