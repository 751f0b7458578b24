/*
 * Takes the path reported for an uploaded avatar, saves it in shared preferences and shows it in
 * the fragment's avatar view.
 */
package com.calroro.xiangxinews.ui;

import android.net.Uri;

import com.ab.util.AbSharedUtil;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.dialog.UserImageUploadDialog;

class AvatarUploadListener implements UserImageUploadDialog.OnAvatarUploadedListener {
    final MineFragment owner;
    AvatarUploadListener(MineFragment owner){
        this.owner = owner;
    }
    @Override
    public void onAvatarUploaded(String src) {
        AbSharedUtil.putString(owner.getActivity(), "KEYUserImageUrl", src);
        // The path is appended to a fixed site prefix to form the image address. If loading fails,
        // Glide shows the default account icon instead.
        Uri uri = Uri.parse("http://m.portal.example" + src);
        Glide.with(owner.getActivity()).load(uri).error(R.drawable.ic_account_circle_white).into(owner.avatarImage);
    }
}
