/*
 * Opens the photo picker when the grid's add cell is tapped, allowing up to nine photos. It starts
 * the picker for a result with request code 1, and only when the adapter's context is a
 * NewsBrokeActivity; in any other context the tap does nothing.
 */
package com.calroro.xiangxinews.adapter;

import android.view.View;

import com.calroro.photopicker.utils.PhotoPickerIntent;
import com.calroro.xiangxinews.activity.NewsBrokeActivity;

class AddPhotoClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;

    AddPhotoClickListener(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PhotoPickerIntent intent = new PhotoPickerIntent(adapter.context);
        intent.setPhotoCount(9);
        if (adapter.context instanceof NewsBrokeActivity) {
            ((NewsBrokeActivity) adapter.context).startActivityForResult(intent, 1);
        }
    }
}
