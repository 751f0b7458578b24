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
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (owner.isSdCardMounted()) {
                    // Must match TEMP_AVATAR_FILE_NAME, which the camera result branch reads back.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tempAvatarImage.jpg")));
                }
                // 1 and 2 must equal REQUEST_CAMERA and REQUEST_PICK_PHOTO.
                owner.startActivityForResult(cameraIntent, 1);
                break;
            case R.id.pickPhotoBtn:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                owner.startActivityForResult(pickIntent, 2);
                break;
        }
    }
}
