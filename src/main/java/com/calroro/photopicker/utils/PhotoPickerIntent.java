package com.calroro.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.calroro.photopicker.PhotoPickerActivity;

/**
 * Starts PhotoPickerActivity; the picked paths come back in
 * PhotoPickerActivity.KEY_SELECTED_PHOTOS.
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /**
     * The most photos the user may pick.
     */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }
}
