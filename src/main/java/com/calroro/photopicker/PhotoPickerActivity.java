/*
 * Grid picker over the device's image paths. onCreate loads every path from MediaStore into
 * photos, a BaseAdapter draws them, and a separate click listener edits selectedPhotos and asks
 * the adapter to redraw. photos, selectedPhotos, maxCount and adapter are package-private so that
 * listener can share them. Pressing 完成 returns selectedPhotos in the order the taps added them.
 */
package com.calroro.photopicker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images, newest first; a tap toggles a photo (at most MAX_COUNT), 完成 returns
 * the picked paths in KEY_SELECTED_PHOTOS with RESULT_OK.
 */
public class PhotoPickerActivity extends AppCompatActivity {
    /**
     * Read in onCreate and written by PhotoPickerIntent.setPhotoCount.
     */
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    ArrayList<String> photos = new ArrayList<>();
    ArrayList<String> selectedPhotos = new ArrayList<>();
    int maxCount;
    PhotoAdapter adapter;

    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);

        // Without the extra, the limit is 9.
        maxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, 9);
        gridView = (GridView) findViewById(R.id.grid_photos);

        // Runs synchronously before the adapter is attached, so the grid's first getCount already
        // sees the full list.
        loadPhotos();
        adapter = new PhotoAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PhotoSelectListener(this));
    }

    private void loadPhotos() {
        // Only the DATA column, the file path, is projected, which is why the loop reads column 0.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves photos empty and the grid blank.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            photos.add(cursor.getString(0));
        }
        cursor.close();
    }

    /**
     * android:onClick of the 完成 button.
     */
    public void onDoneClick(View v) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, selectedPhotos);
        // The selection size is not checked here, so an empty pick also ends with RESULT_OK.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * item_photo cells; v_selected marks a picked photo.
     */
    class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell keeps its inflated layout; only new cells are inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(PhotoPickerActivity.this)
                        .inflate(R.layout.item_photo, parent, false);
            }
            ImageView photoImage = (ImageView) convertView.findViewById(R.id.iv_photo);
            View selectedMark = convertView.findViewById(R.id.v_selected);
            String path = photos.get(position);
            Glide.with(PhotoPickerActivity.this).load(new File(path)).into(photoImage);
            // Set on every bind, both ways, because a recycled cell may still carry the previous
            // photo's mark; contains scans the selection linearly.
            selectedMark.setVisibility(selectedPhotos.contains(path) ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
