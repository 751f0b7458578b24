/*
 * Handles the reply button of a report row by opening NewsBrokeCommentListActivity with that
 * report's Url, Id and NewsTitle as the newsurl, Id and Title extras. The report is read at click
 * time from the holder's current adapter position.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;

import com.calroro.xiangxinews.activity.NewsBrokeCommentListActivity;

import java.util.Map;

class NewsBrokeCommentClickListener implements View.OnClickListener {

    final MyNewsBrokeAdapter.NewsBrokeViewHolder holder;

    NewsBrokeCommentClickListener(MyNewsBrokeAdapter.NewsBrokeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final Map<String, Object> item = holder.adapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(holder.adapter.context, NewsBrokeCommentListActivity.class);
        // Url, Id and NewsTitle must each be present, since toString is called on them.
        intent.putExtra("newsurl", item.get("Url").toString());
        intent.putExtra("Id", item.get("Id").toString());
        intent.putExtra("Title", item.get("NewsTitle").toString());
        holder.adapter.context.startActivity(intent);
    }
}
