/*
 * A grid adapter that shows one report's photos, one cell per file name. getView reuses
 * convertView and keeps its child views in a PhotoViewHolder stored as the view tag, so
 * findViewById runs only when a cell is first inflated. Each cell then loads its image with Glide
 * from the upload folder URL for that name.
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

public class MyNewsBrokePhotoGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list, so a null photoNames argument makes getCount throw.
     */
    private ArrayList<String> photoNames = new ArrayList<String>();
    private LayoutInflater inflater;

    public MyNewsBrokePhotoGridAdapter(Context context, ArrayList<String> photoNames) {
        this.context = context;
        this.photoNames = photoNames;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return photoNames.size();
    }

    @Override
    public Object getItem(int position) {
        return photoNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, since the list holds plain names.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo, parent, false);
            holder = new PhotoViewHolder();
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.selectedView = convertView.findViewById(R.id.v_selected);
            // The selection overlay from the shared photo layout is hidden because this grid only
            // displays photos; reused cells keep it hidden.
            holder.selectedView.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }
        // Each stored name is appended to the upload folder base, matching
        // MyNewsBrokePhotoClickListener.
        final Uri uri = Uri.parse("http://m.newsportal.example/UploadFiles/NewsBroke/" + photoNames.get(position));
        // Loading into the reused ImageView replaces any request for an earlier name, showing a
        // tenth-size thumbnail first and the same drawable while loading and on failure.
        Glide.with(context).load(uri).crossFade().thumbnail(0.1f).placeholder(R.drawable.nopicxxnet).error(R.drawable.nopicxxnet).into(holder.photoView);
        return convertView;
    }

    private class PhotoViewHolder {
        private ImageView photoView;
        private View selectedView;
    }
}
