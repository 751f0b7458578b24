/*
 * Opens a full-screen pager over the chosen photos at the tapped index. It copies the grid's paths
 * and drops the add cell's null entry, then hands the list and index to
 * NewsBrokeActivity.startPhotoPager; in any other context the tap is ignored.
 */
package com.calroro.xiangxinews.adapter;

import android.content.Intent;
import android.view.View;

import com.calroro.photopicker.PhotoPagerActivity;
import com.calroro.xiangxinews.activity.NewsBrokeActivity;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {    //查看图片点击事件
    final PhotoGridAdapter adapter;
    private final int position;

    PhotoClickListener(PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> paths = new ArrayList<>();
        paths.addAll(adapter.photoPaths);
        // remove(null) drops only the first null. The grid's constructor appends a single null
        // after the photos, so position still points at the same photo in the copied list.
        paths.remove(null);
        Intent intent = new Intent(adapter.context, PhotoPagerActivity.class);
        intent.putExtra("current_item", position);
        intent.putExtra("photos", paths);
        if (adapter.context instanceof NewsBrokeActivity) {
            ((NewsBrokeActivity) adapter.context).startPhotoPager(intent);
        }
    }
}
