/*
 * Drives NewsBrokeActivity, the photo picker and the photo viewer together under Robolectric, with
 * the images served by an in-memory MediaStore provider. addImages writes real JPEG files and
 * their rows. The test opens the picker from the form, checks the photo order and the nine-photo
 * limit, and returns the picks to the form. It then checks which photos, and which index, the form
 * hands to the viewer.
 */
package com.calroro.photopicker;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.activity.NewsBrokeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** NATIVE: the legacy layout stand-in leaves the form's grid (wrap_content in a ScrollView) at two rows. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** Photo list handling: newest first, at most 9, a second tap unpicks; 9 in the form (no add tile); viewer on the tapped one. */
    @Test
    public void atMostNinePhotosAndTheViewerOpensOnTheTappedOne() throws Exception {
        // Ten files are written, with date_added rising from the first to the last, so
        // images.get(9) is the newest.
        List<String> images = addImages(10);
        NewsBrokeActivity form = Robolectric.buildActivity(NewsBrokeActivity.class).setup().get();
        RecyclerView grid = form.findViewById(R.id.newsBroke_photos);
        // With no photos yet, the first tile of the form's grid starts the picker for a result.
        grid.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        GridView photos = picker.findViewById(R.id.grid_photos);
        // The picker lists newest first, so position 0 holds the last file written, index 9.
        assertEquals(images.get(9), photos.getAdapter().getItem(0));
        // Taps all ten: positions 0 to 8 are picked, and position 9 is refused with the limit
        // toast.
        for (int i = 0; i < 10; i++) {
            photos.performItemClick(null, i, i);
        }
        assertEquals("最多选择9张", ShadowToast.getTextOfLatestToast());
        // Unpicks position 0 (images.get(9)) and picks position 9 (images.get(0)), which leaves
        // nine picked again.
        photos.performItemClick(null, 0, 0);
        photos.performItemClick(null, 9, 9);
        picker.findViewById(R.id.btn_done).performClick();
        // Feeds the picker's result code and intent to the form as if the picker had finished;
        // idleFor then runs the form's posted work so the grid is laid out.
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(form.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(9, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, grid.getChildAt(8).findViewById(R.id.v_selected).getVisibility());
        grid.getChildAt(8).findViewById(R.id.iv_photo).performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), viewer.getComponent().getClassName());
        // Pick order is kept: positions 1 to 8 (images 8 down to 1) were picked first, then
        // position 9. So the ninth tile, index 8, is images.get(0).
        assertEquals(8, viewer.getIntExtra("current_item", -1));
        ArrayList<String> paths = viewer.getStringArrayListExtra("photos");
        assertEquals(9, paths.size());
        assertEquals(images.get(0), paths.get(8));
    }

    /** Writes n JPEG files, each of its own colour, and inserts them into MediaStore's images, oldest first; their paths. */
    public static List<String> addImages(int n) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Registers Media under MediaStore's authority, so the resolver's inserts and the picker's
        // queries on the images uri reach it.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File file = new File(app.getCacheDir(), "IMG_" + i + ".jpg");
            Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
            // The hues are 36 degrees apart (0, 36, … 324 for ten files), so each file has its own
            // colour.
            bitmap.eraseColor(Color.HSVToColor(new float[]{i * 36f, 1f, 1f}));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, file.getPath());
            row.put(MediaStore.Images.Media.DATE_ADDED, 1700000000 + i);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            paths.add(file.getPath());
        }
        return paths;
    }

    /** The device's image store: MediaStore's images table in an in-memory database. */
    public static class Media extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database, so each new provider starts empty.
            db = SQLiteDatabase.create(null);
            // Holds only the columns the test writes; _id is the row id that insert returns.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_added INTEGER)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Builds the item uri from the new row id, as a MediaStore insert does.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The caller's projection, filter and sort order are applied as given; the provider
            // adds none of its own.
            return db.query("images", projection, selection, args, null, null, sortOrder);
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }
}
