/*
 * Offers the same paging calls as the news adapters but holds nothing: it reports zero rows, no
 * further pages and a last id of 0, and ignores any list passed in.
 */
package com.calroro.xiangxinews.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

public class EmptyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public void replaceItems(List<Map<String, String>> items) {
    notifyDataSetChanged();
  }

  public void appendItems(List<Map<String, String>> items) {


  }

  public boolean hasMore() {

    return false;
  }

  public int getLastItemId() {

    return 0;
  }

  /**
   * With a count of zero, RecyclerView never asks this adapter to create or bind a row.
   */
  @Override
  public int getItemCount() {

    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    return super.createViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.bindViewHolder(holder, position);
  }

}
