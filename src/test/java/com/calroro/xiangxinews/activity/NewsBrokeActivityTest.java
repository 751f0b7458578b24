/*
 * Submits one full report through NewsBrokeActivity and checks what the list and the stored images
 * show. The form checks title and content by toast. It gets its place from LocationActivity and
 * its photos from PhotoPickerActivity, each built from the intent the form started for a result
 * and answered through receiveResult. After submission, NewsBrokeListActivity must show the report
 * first, with the same place and two photos. Each stored image, fetched back, must match a picked
 * one scaled to 800 px wide.
 */
package com.calroro.xiangxinews.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.calroro.photopicker.PhotoPagerActivity;
import com.calroro.photopicker.PhotoPickerActivity;
import com.calroro.photopicker.PhotoPickerActivityTest;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.global.CJApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsBrokeActivityTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** Job 27: title and content checks, a place, two photos from the picker, share flag; the report then heads the list, its photos stored as picked. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newReportWithPlaceAndPhotosAppearsInTheList() throws Exception {
        // A saved user and the stub_location preference must be in place before the form is built;
        // addImages(3) supplies three images whose paths are compared later.
        CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "", "120");
        AbSharedUtil.putString(CJApplication.getInstance(), "stub_location", "吉首大学");
        List<String> images = PhotoPickerActivityTest.addImages(3);
        NewsBrokeActivity form = Robolectric.buildActivity(NewsBrokeActivity.class).setup().get();
        // Checks run in order: an empty title gives a toast first, then an empty content once a
        // title is set.
        form.findViewById(R.id.newsBroke_submit).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.newsBroke_title)).setText("乾州古城停车难");
        form.findViewById(R.id.newsBroke_submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.newsBroke_content)).setText("周末车位一位难求。");

        form.findViewById(R.id.newsBroke_place).performClick();
        ShadowActivity.IntentForResult place = shadowOf(form).getNextStartedActivityForResult();
        LocationActivity picker = Robolectric.buildActivity(LocationActivity.class, place.intent).setup().get();
        shadowOf(picker).setCallingActivity(new ComponentName(form, NewsBrokeActivity.class));
        ListView nearby = picker.findViewById(R.id.lvPoiList);
        TestSupport.waitUntil(() -> nearby.getVisibility() == View.VISIBLE && nearby.getAdapter() != null);
        // Choosing nearby position 1 and selecting returns the place's name and address joined by
        // a comma, which then fills the place field.
        nearby.performItemClick(null, 1, 1);
        shadowOf(picker).clickMenuItem(R.id.action_select);
        shadowOf(form).receiveResult(place.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("吉首市汽车客运站,人民南路46号", ((TextView) form.findViewById(R.id.newsBroke_place)).getText().toString());

        RecyclerView photos = form.findViewById(R.id.newsBroke_photos);
        // The photo strip starts with a single add cell, so child 0 opens the picker.
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        PhotoPickerActivity gallery = Robolectric.buildActivity(PhotoPickerActivity.class, pick.intent).setup().get();
        GridView all = gallery.findViewById(R.id.grid_photos);
        // Items 0 and 2 of the grid are picked, two of the three images.
        all.performItemClick(null, 0, 0);
        all.performItemClick(null, 2, 2);
        gallery.findViewById(R.id.btn_done).performClick();
        shadowOf(form).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        // Two photos plus the add cell make three children; the add cell comes last and has no
        // iv_photo view.
        TestSupport.waitUntil(() -> photos.getChildCount() == 3);
        assertEquals(null, photos.getChildAt(2).findViewById(R.id.iv_photo));
        // Tapping a photo opens the pager with the list of photos and an index; the path at that
        // index must equal images.get(0).
        photos.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        Intent viewer = shadowOf(form).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(images.get(0), viewer.getStringArrayListExtra("photos").get(viewer.getIntExtra("current_item", -1)));

        ((CheckBox) form.findViewById(R.id.newsBroke_share)).setChecked(true);
        // Submits with the share box checked; the dialog's button shows when the request ends, and
        // its message must then report success.
        form.findViewById(R.id.newsBroke_submit).performClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.view_newsbroke_progress_btn);
        TestSupport.waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        assertEquals("提交成功！", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.view_newsbroke_progress_message)).getText().toString());

        NewsBrokeListActivity list = Robolectric.buildActivity(NewsBrokeListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.list);
        // The new report must be the first row of a freshly built list.
        TestSupport.waitUntil(() -> rows.getChildCount() > 0);
        View first = rows.getChildAt(0);
        assertEquals("乾州古城停车难", ((TextView) first.findViewById(R.id.side_txtTitle)).getText().toString());
        assertEquals("吉首市汽车客运站,人民南路46号", ((TextView) first.findViewById(R.id.side_txtAddress)).getText().toString());
        GridView sent = first.findViewById(R.id.side_Photolist);
        assertEquals(2, sent.getAdapter().getCount());
        // A stored name is 14 digits, then _27_, then the photo's number and .jpg, so item 1 ends
        // in _2.jpg.
        assertTrue(sent.getAdapter().getItem(1).toString().matches("\\d{14}_27_2\\.jpg"));
        // The loop pairs picked path i with stored image i, so both lists must be in the same
        // order.
        List<String> picked = viewer.getStringArrayListExtra("photos");
        for (int i = 0; i < 2; i++) {
            // Each stored image is fetched over HTTP and must be 800 px wide. Its pixel at (400,
            // 300) is compared with the original's at (800, 600), which treats the original as
            // twice the size, for example 1600 px wide. Each colour channel may differ by at most
            // 15.
            URL url = new URL("http://m.news.example/UploadFiles/NewsBroke/" + sent.getAdapter().getItem(i));
            Bitmap stored;
            try (InputStream in = url.openStream()) {
                stored = BitmapFactory.decodeStream(in);
            }
            assertEquals(800, stored.getWidth());
            int expected = BitmapFactory.decodeFile(picked.get(i)).getPixel(800, 600);
            int actual = stored.getPixel(400, 300);
            assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 16
                    && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                    && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
        }
    }
}
