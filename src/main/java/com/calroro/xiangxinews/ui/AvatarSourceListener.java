package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calroro.xiangxinews.R;

import java.io.File;

/**
 * Handles the two buttons of the avatar source popup. The popup is dismissed first, whichever
 * button was tapped.
 */
class AvatarSourceListener implements View.OnClickListener {
    final MineFragment owner;

    AvatarSourceListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.avatarPopup.dismiss();
        switch (v.getId()) {
            case R.id.takePhotoBtn:
                Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (owner.isSdCardMounted()) {
                    // Must match TEMP_AVATAR_FILE_NAME, which the camera result branch reads back.
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tempAvatarImage.jpg")));
                }
                // 1 and 2 must equal REQUEST_CAMERA and REQUEST_PICK_PHOTO.
                owner.startActivityForResult(intent1, 1);
                break;
            case R.id.pickPhotoBtn:
                Intent intent2 = new Intent(Intent.ACTION_PICK);
                intent2.setType("image/*");
                owner.startActivityForResult(intent2, 2);
                break;
        }
    }
}
