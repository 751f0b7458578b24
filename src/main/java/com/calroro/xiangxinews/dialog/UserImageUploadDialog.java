/*
 * Uploads a new user avatar and shows progress in a dialog. onCreate binds the views and calls
 * uploadAvatar, which Base64-encodes the bitmap and sends it with the login id through
 * UserImageRequest. Replies reach UserImageUploadHandler as code 1 or 2; it sets uploaded and
 * swaps the progress bar for the OK button. UserImageOkClickListener then hands avatarUrl to the
 * OnAvatarUploadedListener only after success.
 */
package com.calroro.xiangxinews.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.BitmapUtils;

import java.util.HashMap;

public class UserImageUploadDialog extends AlertDialog {

    private Context context;
    private Bitmap avatar;
    private CJApplication app;

    TextView messageView;
    Button okButton;
    ProgressBar progressBar;
    OnAvatarUploadedListener listener;
    /**
     * Created along with the dialog, so it handles messages on the Looper of the constructing
     * thread.
     */
    Handler handler = new UserImageUploadHandler(this);

    /**
     * Set true only by a code 1 message; gates the listener call in the OK listener.
     */
    boolean uploaded;
    /**
     * Filled by UserImageRequest from the reply's UserImageUrl before the success message is sent.
     */
    String avatarUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_userimgupload_progress);
        this.app = CJApplication.getInstance();
        messageView = (TextView) findViewById(R.id.view_userimgupload_progress_message);
        okButton = (Button) findViewById(R.id.view_userimgupload_progress_btn);
        progressBar = (ProgressBar) findViewById(R.id.view_userimgupload_progress_progressBar);
        okButton.setOnClickListener(new UserImageOkClickListener(UserImageUploadDialog.this));

        LinearLayout root = (LinearLayout) findViewById(R.id.view_userimgupload_progress_RootLayout);
        AbViewUtil.scaleContentView(root);
        uploadAvatar();
    }

    private void uploadAvatar() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Encoding runs on the calling thread before any request; if it throws, the error is
        // posted through the handler and no request is sent.
        try {
            map.put("UserImage", BitmapUtils.encodeBase64(avatar));
            map.put("UserLoginId", app.getLoginId());
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putSerializable("errorMsg", e.getMessage());
            msg.setData(bundle);
            handler.sendMessage(msg);
            // Returning here keeps a partly built map from being uploaded.
            return;
        }
        // Targets UploadUserImage on AccountHandler.ashx.
        new UserImageRequest(UserImageUploadDialog.this, context, new UserImageResponseType(UserImageUploadDialog.this)).request("AccountHandler.ashx", "UploadUserImage", map);
    }

    public interface OnAvatarUploadedListener{
        public void onAvatarUploaded(String avatarUrl);
    }

    /**
     * Keeps the bitmap reference; nothing is encoded until onCreate runs.
     */
    public UserImageUploadDialog(Context context, Bitmap avatar, OnAvatarUploadedListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.avatar = avatar;
        uploaded = false;
    }
}
