/*
 * Handles the buttons of the avatar popup. It closes the popup, then starts either the camera or
 * the gallery picker for a result. MineFragment.onActivityResult matches the request codes and
 * sends the image on to cropping.
 */
package com.calroro.xiangxinews.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.calroro.xiangxinews.R;

import java.io.File;

class AvatarSourceListener implements View.OnClickListener {
    final MineFragment owner;

    AvatarSourceListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the switch, so every button closes it, even one whose id
        // matches no case.
        owner.avatarPopup.dismiss();
        switch (v.getId()) {
            case R.id.takePhotoBtn:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without mounted external storage no output location goes on the intent, so the
                // camera is not told where to write.
                if (owner.isSdCardMounted()) {
                    // The camera result branch reads this file back.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), MineFragment.TEMP_AVATAR_FILE_NAME)));
                }
                owner.startActivityForResult(cameraIntent, MineFragment.REQUEST_CAMERA);
                break;
            case R.id.pickPhotoBtn:
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // The gallery result's data Uri is what the pick branch of onActivityResult hands
                // to startCrop.
                owner.startActivityForResult(pickIntent, MineFragment.REQUEST_PICK_PHOTO);
                break;
        }
    }
}
