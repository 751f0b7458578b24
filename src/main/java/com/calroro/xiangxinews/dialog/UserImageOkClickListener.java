/*
 * Closes the avatar dialog; after a successful upload it first passes the avatarUrl stored by
 * UserImageRequest to the listener.
 */
package com.calroro.xiangxinews.dialog;

import android.view.View;

class UserImageOkClickListener implements View.OnClickListener {
    final UserImageUploadDialog dialog;

    UserImageOkClickListener(UserImageUploadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.uploaded) {
            dialog.listener.onAvatarUploaded(dialog.avatarUrl);
        }
        dialog.dismiss();
    }
}
