package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calroro.photopicker.PhotoPagerActivity;

import java.util.ArrayList;

class ItemPhotoClickListener implements AdapterView.OnItemClickListener {
  private final NewsBrokeAdapter.ItemHolder holder;

  ItemPhotoClickListener(NewsBrokeAdapter.ItemHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Rebuilds full URLs with the same prefix that NewsBrokePhotoGridAdapter uses, so the two must
    // stay in step. The tapped cell's position becomes current_item so the pager opens on that
    // photo.
    final ArrayList<String> photoList = (ArrayList<String>) holder.adapter.getItem(holder.getAdapterPosition()).get("Images");
    ArrayList<String> photos = new ArrayList<String>();
    for (String s : photoList) {
      photos.add("http://m.news.example/UploadFiles/NewsBroke/" + s);
    }
    Intent intent = new Intent(holder.adapter.context, PhotoPagerActivity.class);
    intent.putExtra("current_item", position);
    intent.putExtra("photos", photos);
    holder.adapter.context.startActivity(intent);

  }

}
