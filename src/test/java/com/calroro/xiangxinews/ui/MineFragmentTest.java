/*
 * Exercises the mine tab of the main screen under Robolectric. The helper mineTab can first store
 * a logged-in user and an encrypted password, then builds MainActivity and switches to the tab.
 * The tests read the page's texts, click its entries, and check the activities, dialogs and toasts
 * that follow. They cover the logged-out prompt, the member view with report list and confirmed
 * logout, the avatar path from gallery or camera through crop and upload to the drawn image, and
 * the update check. chooseSource is shared by the avatar steps: it presses a popup button and
 * returns the activity started for a result.
 */
package com.calroro.xiangxinews.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.TestSupport;
import com.calroro.xiangxinews.activity.LoginActivity;
import com.calroro.xiangxinews.activity.MainActivity;
import com.calroro.xiangxinews.activity.MyNewsBrokeActivity;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.CredentialCipher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final TestSupport.ApiStandIn api = new TestSupport.ApiStandIn();

    /** The main screen on its mine tab; logged in as demo (as a login leaves it) when asked. */
    public static MainActivity mineTab(boolean loggedIn) throws Exception {
        // Both values are written before MainActivity is built, so the screen starts already
        // logged in. The password is kept in its CredentialCipher-encrypted form under log_pwd.
        if (loggedIn) {
            CJApplication.getInstance().saveUserInfo("demo", "湘西小编", "/UploadFiles/UserImage/demo_1.jpg", "120");
            AbSharedUtil.putString(RuntimeEnvironment.getApplication(), "log_pwd", CredentialCipher.encrypt("123456"));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Runs the work posted by the tab switch, so the mine page is in place before the test
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void loggedOutPromptThenMemberViewAndConfirmedLogout() throws Exception {
        MainActivity out = mineTab(false);
        View page = out.findViewById(R.id.main_container);
        // Logged out, the page goes from the login prompt straight to settings, with no member
        // entries between.
        assertTrue(TestSupport.texts(page).startsWith("立即登录\n登录后体验更多精彩内容\n设置\n"));
        page.findViewById(R.id.myView_userImg).performClick();
        // Tapping the avatar while logged out starts LoginActivity for a result, not as a plain
        // start.
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivityForResult().intent.getComponent().getClassName());

        MainActivity main = mineTab(true);
        page = main.findViewById(R.id.main_container);
        // The name and the 120 points come from the saveUserInfo call in mineTab. The report and
        // profile entries appear only in this view.
        assertTrue(TestSupport.texts(page).startsWith("湘西小编\n我的积分：120\n我的爆料\n>\n编辑资料\n>\n设置\n"));
        assertTrue(TestSupport.texts(page).contains("退出登录"));
        page.findViewById(R.id.myView_btn1).performClick();
        assertEquals(MyNewsBrokeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // btn6 logs out only through the confirmation AlertDialog; pressing its positive button
        // clears the login.
        page.findViewById(R.id.myView_btn6).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog button before the login state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CJApplication.getInstance().isLoggedIn());
        // The same page view switches back to the logged-out layout without the tab being
        // reopened.
        assertTrue(TestSupport.texts(page).startsWith("立即登录\n登录后体验更多精彩内容\n设置\n"));
        assertFalse(TestSupport.texts(page).contains("退出登录"));
    }

    /**
     * Native graphics mode is needed so drawing the avatar at the end yields real pixels to test.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryOrCameraIsCroppedUploadedStoredAndShown() throws Exception {
        // Marks external storage as mounted before any source is chosen; the camera choice hands
        // out a file path in EXTRA_OUTPUT.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = mineTab(true);
        View avatar = main.findViewById(R.id.myView_userImg);

        Uri picked = Uri.parse("content://media/external/images/media/7");
        avatar.performClick();
        ShadowActivity.IntentForResult gallery = chooseSource(R.id.pickPhotoBtn, main);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Returning a picked image URI from the gallery must start a crop for that same URI.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, shadowOf(main).getNextStartedActivityForResult().intent.getData());

        avatar.performClick();
        ShadowActivity.IntentForResult camera = chooseSource(R.id.takePhotoBtn, main);
        // The camera intent names its output file. The test writes an empty file there itself, as
        // a camera would, and then returns RESULT_OK with no data.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        new FileOutputStream(photo).close();
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop is requested for the file URI of the photo just taken.
        assertEquals(Uri.fromFile(photo), crop.intent.getData());

        // A solid red 250x250 bitmap returned in the data extra acts as the crop result.
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // By the time the crop comes back, the camera photo file has been removed.
        assertFalse(photo.exists());
        android.app.Dialog upload = ShadowDialog.getLatestDialog();
        View ok = upload.findViewById(R.id.view_userimgupload_progress_btn);
        // The upload dialog shows its OK button only once the upload is done, and its message then
        // reads the success text.
        TestSupport.waitUntil(() -> ok.getVisibility() == View.VISIBLE);
        assertEquals("保存成功！", ((TextView) upload.findViewById(R.id.view_userimgupload_progress_message)).getText().toString());
        ok.performClick();
        // After OK, the stored image path has moved from demo_1 to demo_2.
        assertEquals("/UploadFiles/UserImage/demo_2.jpg", CJApplication.getInstance().getUserImageUrl());
        Bitmap shown = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
        // Redraws the avatar until its centre pixel is near pure red, which shows that the cropped
        // bitmap is what is displayed. The loose thresholds allow for small colour shifts in
        // drawing.
        TestSupport.waitUntil(() -> {
            avatar.draw(new Canvas(shown));
            int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
            return Color.red(centre) > 200 && Color.green(centre) < 50 && Color.blue(centre) < 50;
        });
    }

    @Test
    public void checkUpdateShowsTheOutcome() throws Exception {
        MainActivity main = mineTab(false);
        Context context = RuntimeEnvironment.getApplication();
        // The first check runs before anything is stored under stub_update_version and ends in a
        // toast.
        main.findViewById(R.id.myView_btn5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());

        // With 9.9 stored under stub_update_version, the next check reports that version in an
        // AlertDialog instead of a toast.
        AbSharedUtil.putString(context, "stub_update_version", "9.9");
        main.findViewById(R.id.myView_btn5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最新版本：9.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /**
     * Presses the given button in the newest popup window, checks that the press closed the popup,
     * and returns the next activity the main screen started for a result.
     */
    private static ShadowActivity.IntentForResult chooseSource(int button, MainActivity main) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(main).getNextStartedActivityForResult();
    }
}
