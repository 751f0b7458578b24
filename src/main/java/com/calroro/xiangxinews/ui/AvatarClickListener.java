/*
 * Handles a tap on the avatar. A logged-in user gets the photo-source popup at the bottom of the
 * fragment, and anyone else is sent to login.
 */
package com.calroro.xiangxinews.ui;

import android.view.Gravity;
import android.view.View;

import com.ab.util.AbStrUtil;

class AvatarClickListener implements View.OnClickListener {
    final MineFragment owner;

    AvatarClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A non-empty login id counts as logged in. The popup is kept in owner.avatarPopup because
        // AvatarSourceListener dismisses it from there.
        if (!AbStrUtil.isEmpty(owner.app.getLoginId())) {
            owner.avatarPopup = new PicDialogPopupWindow(owner.getActivity(), owner.avatarPopupListener);
            owner.avatarPopup.showAtLocation(owner.rootLayout, Gravity.BOTTOM
                    | Gravity.CENTER_HORIZONTAL, 0, 0);

        } else {
            owner.gotoLogin();
        }
    }
}
