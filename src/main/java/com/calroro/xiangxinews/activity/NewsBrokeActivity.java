/*
 * Collects a report and submits it. The photo grid is fed by a list shared with PhotoGridAdapter,
 * and two child screens return data through onActivityResult: the picker's result replaces the
 * photo list, and the place screen's result becomes both the shown text and the address sent.
 * submit checks the title, then the content, strips the add tile and hands everything to
 * NewsBrokeProgressDialog.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.calroro.photopicker.PhotoPickerActivity;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.adapter.PhotoGridAdapter;
import com.calroro.xiangxinews.dialog.NewsBrokeProgressDialog;

import java.util.ArrayList;

/**
 * 我要爆料: title, content, place, up to 9 photos and the share flag, submitted through
 * NewsBrokeProgressDialog.
 */
public class NewsBrokeActivity extends StatisticsActivity {
    private EditText titleEdit;
    private EditText contentEdit;
    private TextView placeView;
    private CheckBox shareCheck;
    private PhotoGridAdapter photoAdapter;
    /**
     * Shared with photoAdapter; its last entry is null (the add tile) while fewer than 9 photos.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>();
    /**
     * Stays empty until a place is chosen, so a report without a place sends "".
     */
    private String address = "";
    /**
     * The request code the add tile starts the photo picker with.
     */
    private static final int photoPickerRequestCode = 1;
    /**
     * Request code for LocationActivity; both codes are looked at only after RESULT_OK.
     */
    private static final int locationRequestCode = 2;
    private static final int maxPhotoCount = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_broke);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleEdit = (EditText) findViewById(R.id.newsBroke_title);
        contentEdit = (EditText) findViewById(R.id.newsBroke_content);
        placeView = (TextView) findViewById(R.id.newsBroke_place);
        shareCheck = (CheckBox) findViewById(R.id.newsBroke_share);
        RecyclerView photoGrid = (RecyclerView) findViewById(R.id.newsBroke_photos);

        toolbar.setTitle("我要爆料");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NewsBrokeBackClickListener(this));

        // The adapter appends the add tile (null) to photoPaths.
        photoAdapter = new PhotoGridAdapter(this, photoPaths);
        // Four tiles per row.
        photoGrid.setLayoutManager(new GridLayoutManager(this, 4));
        photoGrid.setAdapter(photoAdapter);
    }

    /**
     * Opens the photo viewer on a tapped photo.
     */
    public void startPhotoPager(Intent intent) {
        startActivity(intent);
    }

    public void selectPlace(View v) {
        startActivityForResult(new Intent(this, LocationActivity.class), locationRequestCode);
    }

    public void submit(View v) {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The title is checked before the content, so with both empty only the title toast shows.
        if (AbStrUtil.isEmpty(title)) {
            AbToastUtil.showToast(this, "请输入标题");
            return;
        }
        if (AbStrUtil.isEmpty(content)) {
            AbToastUtil.showToast(this, "请输入内容");
            return;
        }
        // A copy, so removing the tile does not change the list the grid shows.
        ArrayList<String> photos = new ArrayList<String>(photoPaths);
        // Removes the first null, which is the add tile. For example, [a, b, c, null] becomes [a,
        // b, c]; a full list of 9 has no tile and stays as it is.
        photos.remove(null);
        new NewsBrokeProgressDialog(this, title, content, address, photos,
                shareCheck.isChecked() ? "1" : "0", new NewsBrokeCallback(this)).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or place screen leaves the current photos and place untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == photoPickerRequestCode) {
            // The picker returns the whole selection, so it replaces the earlier photos rather
            // than adding to them.
            photoPaths.clear();
            photoPaths.addAll(data.getStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS));
            // For example, 4 picks give 5 entries with the tile last, while 9 picks give 9 entries
            // and no tile.
            if (photoPaths.size() < maxPhotoCount) photoPaths.add(null);
            photoAdapter.notifyDataSetChanged();
        } else if (requestCode == locationRequestCode) {
            // "name,address"
            address = data.getStringExtra("Loaction");
            placeView.setText(address);
        }
    }
}
