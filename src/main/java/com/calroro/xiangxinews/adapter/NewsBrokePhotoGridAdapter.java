/*
 * Fills a report's photo grid from a list of uploaded file names and loads each image with Glide
 * from the report upload folder. ItemPhotoClickListener builds the same URLs when a cell is
 * tapped, so the prefix has to match in both places.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;

import java.util.ArrayList;

public class NewsBrokePhotoGridAdapter extends BaseAdapter {
  private LayoutInflater inflater;
  private ArrayList<String> items = new ArrayList<String>();
  private Context context;

  public NewsBrokePhotoGridAdapter(final Context context, final ArrayList<String> items) {
    this.context = context;
    this.items = items;
    this.inflater = LayoutInflater.from(this.context);
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final PhotoHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_photo, parent, false);

      holder = new PhotoHolder();

      holder.image = (ImageView) convertView.findViewById(R.id.iv_photo);

      holder.selectedMark = convertView.findViewById(R.id.v_selected);
      // The selection mark in item_photo is always hidden; this grid only displays photos.
      holder.selectedMark.setVisibility(View.GONE);

      convertView.setTag(holder);
    } else {
      holder = (PhotoHolder) convertView.getTag();
    }
    Uri imagePath =
        Uri.parse("http://m.news.example/UploadFiles/NewsBroke/" + items.get(position));
    // Shows a tenth-size thumbnail first, then cross-fades to the full image; one drawable serves
    // for both the loading and the failed state. Glide cancels any earlier load into a recycled
    // cell's ImageView.
    Glide.with(context).load(imagePath).crossFade().thumbnail(0.1f)
        .placeholder(R.drawable.nopicxxnet)
        .error(R.drawable.nopicxxnet).into(holder.image);

    return convertView;
  }

  private class PhotoHolder {
    private ImageView image;

    private View selectedMark;

  }
}
