/*
 * Opens PhotoPagerActivity on a tapped photo of a report row, turning the row's stored file names
 * into full URLs. The grid cell position is passed as current_item, so the pager starts on the
 * photo that was tapped.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calroro.photopicker.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Map;

class MyNewsBrokePhotoClickListener implements AdapterView.OnItemClickListener {

    final MyNewsBrokeAdapter.NewsBrokeViewHolder holder;

    MyNewsBrokePhotoClickListener(MyNewsBrokeAdapter.NewsBrokeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Looks up the row at click time rather than holding the map, so a recycled holder uses
        // its current report.
        final Map<String, Object> item = holder.adapter.getItem(holder.getAdapterPosition());
        ArrayList<String> photoNames = (ArrayList<String>) item.get("Images");
        ArrayList<String> imageUrls = new ArrayList<>();
        for (String photoName : photoNames) {
            // Stored values are file names; the same upload folder base is used by
            // MyNewsBrokePhotoGridAdapter, so grid and pager show the same files.
            imageUrls.add("http://m.newsportal.example/UploadFiles/NewsBroke/" + photoName);
        }
        Intent intent = new Intent(holder.adapter.context, PhotoPagerActivity.class);
        // position here is the grid cell, which matches the index of its name in Images and so of
        // its URL in imageUrls.
        intent.putExtra("current_item", position);
        intent.putExtra("photos", imageUrls);
        holder.adapter.context.startActivity(intent);
    }
}
