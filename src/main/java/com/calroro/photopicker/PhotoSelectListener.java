/*
 * Toggles a tapped photo in the picker's shared selection and refuses additions once maxCount
 * paths are picked, then redraws the grid so the marks follow.
 */
package com.calroro.photopicker;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

/**
 * Toggles the tapped photo; beyond maxCount it only tells the limit.
 */
class PhotoSelectListener implements AdapterView.OnItemClickListener {
    final PhotoPickerActivity activity;

    PhotoSelectListener(PhotoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = activity.photos.get(position);
        if (activity.selectedPhotos.contains(path)) {
            activity.selectedPhotos.remove(path);
        } else if (activity.selectedPhotos.size() >= activity.maxCount) {
            Toast.makeText(activity, "最多选择" + activity.maxCount + "张", Toast.LENGTH_SHORT).show();
            // Returns before the redraw, since nothing changed.
            return;
        } else {
            activity.selectedPhotos.add(path);
        }
        activity.adapter.notifyDataSetChanged();
    }
}
