/*
 * Shows the user's account page: login state, avatar, app version and menu entries. Click handling
 * is spread over small listener classes that reach back into its package-visible fields and
 * methods. onCreateView only looks up views, onActivityCreated attaches the listeners, and
 * onResume refreshes the logged-in view whenever a login name exists. Changing the avatar is a
 * chain of activity results: camera or gallery, then a square crop, then an upload dialog whose
 * listener saves and shows the new image. A temporary camera file on external storage links the
 * camera, crop and cleanup steps.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.activity.AboutActivity;
import com.calroro.xiangxinews.activity.AppSettingActivity;
import com.calroro.xiangxinews.activity.LoginActivity;
import com.calroro.xiangxinews.activity.MyNewsBrokeActivity;
import com.calroro.xiangxinews.activity.UserInfoEditActivity;
import com.calroro.xiangxinews.controls.common.CircleImageView;
import com.calroro.xiangxinews.dialog.UserImageUploadDialog;
import com.calroro.xiangxinews.global.CJApplication;

import java.io.File;
import java.util.Random;

public class MineFragment extends Fragment {
    /**
     * Set in onCreateView, before onActivityCreated attaches any listener that reads it.
     */
    CJApplication app;
    LinearLayout rootLayout;
    TextView nameText;
    TextView pointsText;
    LinearLayout myNewsBrokeEntry;
    LinearLayout userInfoEntry;
    private LinearLayout appSettingEntry;
    private LinearLayout aboutEntry;
    private LinearLayout checkUpdateEntry;
    LinearLayout logoutEntry;
    private TextView versionText;

    CircleImageView avatarImage;
    /**
     * Replaced by AvatarClickListener on each tap and dismissed by AvatarSourceListener. It stays
     * null until the first tap by a logged-in user.
     */
    PicDialogPopupWindow avatarPopup;

    /**
     * AvatarSourceListener starts the camera and gallery with REQUEST_CAMERA and REQUEST_PICK_PHOTO.
     */
    static final int REQUEST_CAMERA = 1;
    static final int REQUEST_PICK_PHOTO = 2;
    /**
     * The crop, login and user-info codes are only used inside this class.
     */
    private static final int REQUEST_CROP = 3;
    private static final int REQUEST_LOGIN = 4;
    private static final int REQUEST_USER_INFO = 99;
    /**
     * The camera writes this file (AvatarSourceListener names it as its output) and the crop
     * branch deletes it.
     */
    static final String TEMP_AVATAR_FILE_NAME = "tempAvatarImage.jpg";
    /**
     * Rebuilt from the fixed name in both the camera and crop branches, so no state carries
     * between results.
     */
    private File tempAvatarFile;
    /**
     * Holds the cropped image from the crop result until it is handed to the upload dialog.
     */
    private Bitmap avatarBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_myview, container, false);

        app = CJApplication.getInstance();
        rootLayout = (LinearLayout) view.findViewById(R.id.rootLayout);
        nameText = (TextView) view.findViewById(R.id.myView_loginTxt1);
        pointsText = (TextView) view.findViewById(R.id.myView_loginTxt2);
        myNewsBrokeEntry = (LinearLayout) view.findViewById(R.id.myView_btn1);
        userInfoEntry = (LinearLayout) view.findViewById(R.id.myView_btn2);
        appSettingEntry = (LinearLayout) view.findViewById(R.id.myView_btn3);
        aboutEntry = (LinearLayout) view.findViewById(R.id.myView_btn4);
        checkUpdateEntry = (LinearLayout) view.findViewById(R.id.myView_btn5);
        logoutEntry = (LinearLayout) view.findViewById(R.id.myView_btn6);
        versionText = (TextView) view.findViewById(R.id.txtVersionName);
        avatarImage = (CircleImageView) view.findViewById(R.id.myView_userImg);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The version name is shown with a fixed label in front of it.
        PackageInfo info = AbAppUtil.getPackageInfo(getActivity());
        versionText.setText("版本：" + info.versionName);

        //登录
        nameText.setOnClickListener(new NameTextClickListener(this));
        pointsText.setOnClickListener(new PointsTextClickListener(this));

        //菜单
        myNewsBrokeEntry.setOnClickListener(new MyNewsBrokeClickListener(this));
        userInfoEntry.setOnClickListener(new UserInfoClickListener(this));
        appSettingEntry.setOnClickListener(new AppSettingClickListener(this));
        aboutEntry.setOnClickListener(new AboutClickListener(this));
        checkUpdateEntry.setOnClickListener(new CheckUpdateClickListener(this));
        logoutEntry.setOnClickListener(new LogoutClickListener(this));

        //用户头像
        avatarImage.setOnClickListener(new AvatarClickListener(this));

        // Called after every listener is set.
        AbViewUtil.scaleContentView(rootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from login or another screen refreshes name, points
        // and avatar. With no login name the views keep their logged-out state.
        if (!AbStrUtil.isEmpty(app.getLoginName()))
            updateLoggedInView();
    }

    /**
     * Used by the name, points and avatar listeners when nobody is logged in.
     */
    final void gotoLogin() {
        startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN);
    }

    /**
     * Maps the clicked entry's id to an activity. The user-info screen alone is started for a
     * result and returns early; the other matches fall through to a plain startActivity.
     */
    final void gotoActivity(View view) {
        Intent intent = null;
        // The update and logout entries have their own listeners, so their ids match no case and
        // nothing starts.
        switch (view.getId()) {
            case R.id.myView_btn1:
                intent = new Intent(getActivity(), MyNewsBrokeActivity.class);
                break;
            case R.id.myView_btn2:
                intent = new Intent(getActivity(), UserInfoEditActivity.class);
                startActivityForResult(intent, REQUEST_USER_INFO);
                return;
            case R.id.myView_btn3:
                intent = new Intent(getActivity(), AppSettingActivity.class);
                break;
            case R.id.myView_btn4:
                intent = new Intent(getActivity(), AboutActivity.class);
                break;
        }
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Switches the page to its logged-in state. The name and points texts stop leading to login,
     * show the user's name and points, and the three member-only entries appear.
     */
    private void updateLoggedInView() {
        nameText.setClickable(false);
        pointsText.setClickable(false);
        nameText.setText(app.getLoginName());
        pointsText.setText("我的积分：" + app.getUserExp());
        myNewsBrokeEntry.setVisibility(View.VISIBLE);
        userInfoEntry.setVisibility(View.VISIBLE);
        logoutEntry.setVisibility(View.VISIBLE);

        //用户头像
        String avatar = app.getUserImageUrl();
        if (!AbStrUtil.isEmpty(avatar)) {
            // A random number is added as a query, so Glide sees a new address on each call and
            // does not reuse a cached copy of an avatar that may have changed.
            Uri uri = Uri.parse("http://m.portal.example" + avatar + "?" + new Random().nextGaussian());
            Glide.with(getActivity()).load(uri).error(R.drawable.ic_account_circle_white).into(avatarImage);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (resultCode == REQUEST_LOGIN) {
            String userName = result.getExtras().getString("userName");
            if (userName.equals(app.getLoginName())) {
                updateLoggedInView();
            }
        } else if (requestCode == REQUEST_PICK_PHOTO) {
            // A null result means no image came back, so nothing is cropped.
            if (result != null) {
                startCrop(result.getData());
            }
        } else if (requestCode == REQUEST_CAMERA) {
            // The photo is only looked for on external storage, where AvatarSourceListener told
            // the camera to write it. With no card, a toast explains why nothing happens.
            if (isSdCardMounted()) {
                tempAvatarFile = new File(Environment.getExternalStorageDirectory(), TEMP_AVATAR_FILE_NAME);
                // If the camera wrote nothing, no crop starts.
                if (tempAvatarFile.exists()) {
                    startCrop(Uri.fromFile(tempAvatarFile));
                }
            } else {
                AbToastUtil.showToast(getActivity(), "未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == REQUEST_CROP) {
            try {
                tempAvatarFile = new File(Environment.getExternalStorageDirectory(), TEMP_AVATAR_FILE_NAME);

                // The temp file is removed once the crop returns, whether or not a bitmap came
                // back. This keeps a later camera result from finding an old shot.
                if (tempAvatarFile.exists())
                    tempAvatarFile.delete();
                if (result != null) {
                    // startCrop asked for return-data, so the cropped bitmap is read from the data
                    // extra.
                    avatarBitmap = result.getParcelableExtra("data");

                    // The dialog gets the bitmap and reports back through cropUploadCallback, an
                    // AvatarUploadListener that saves and shows the returned path.
                    UserImageUploadDialog uploadDialog = new UserImageUploadDialog(getActivity(), avatarBitmap, cropUploadCallback);
                    uploadDialog.setCancelable(false);
                    uploadDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == REQUEST_USER_INFO) {
            if (result.getExtras().getString("NickName").equals(app.getLoginName()))
                nameText.setText(app.getLoginName());
        }
        super.onActivityResult(requestCode, resultCode, result);
    }

    /**
     * Asks the system crop action for a 1:1 crop scaled to 250 by 250 as JPEG, without face
     * detection and with the image returned inline. Its result arrives as REQUEST_CROP.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * True only when external storage is mounted read-write. Both the camera intent and its result
     * branch depend on this check.
     */
    final boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Field initializers run before onCreateView, so both listeners exist before any view can use
     * them. AvatarClickListener passes avatarPopupListener to each new popup.
     */
    View.OnClickListener avatarPopupListener = new AvatarSourceListener(this);

    private UserImageUploadDialog.OnAvatarUploadedListener cropUploadCallback = new AvatarUploadListener(this);
}
