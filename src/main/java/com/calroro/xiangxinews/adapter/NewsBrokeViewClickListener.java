/*
 * Handles a tap on a report title by opening NewsBrokeViewActivity with the report's Url, Id and
 * NewsTitle as the newsurl, Id and Title extras, the same extras the comment list receives.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.NewsBrokeViewActivity;

import java.util.Map;

class NewsBrokeViewClickListener implements View.OnClickListener {

    final MyNewsBrokeAdapter.NewsBrokeViewHolder holder;

    NewsBrokeViewClickListener(MyNewsBrokeAdapter.NewsBrokeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The item is fetched when clicked, so a recycled holder opens its current report; the
        // three keys must be present or toString throws.
        final Map<String, Object> item = holder.adapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(holder.adapter.context, NewsBrokeViewActivity.class);
        intent.putExtra("newsurl", item.get("Url").toString());
        intent.putExtra("Id", item.get("Id").toString());
        intent.putExtra("Title", item.get("NewsTitle").toString());
        holder.adapter.context.startActivity(intent);
    }
}
