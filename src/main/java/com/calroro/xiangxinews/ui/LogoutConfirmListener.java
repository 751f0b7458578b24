/*
 * Logs the user out and returns the fragment's views to the logged-out state, undoing what
 * updateLoggedInView set.
 */
package com.calroro.xiangxinews.ui;

import android.content.DialogInterface;
import android.view.View;

import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final LogoutClickListener parent;
    LogoutConfirmListener(LogoutClickListener parent){
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.app.logout();
        // These texts double as the way to reach login, so they become clickable again below.
        parent.owner.nameText.setText("立即登录");
        parent.owner.pointsText.setText("登录后体验更多精彩内容");
        parent.owner.nameText.setClickable(true);
        parent.owner.pointsText.setClickable(true);
        // The three member-only entries are hidden again until a login name is present on resume.
        parent.owner.myNewsBrokeEntry.setVisibility(View.GONE);
        parent.owner.userInfoEntry.setVisibility(View.GONE);
        parent.owner.logoutEntry.setVisibility(View.GONE);
        // Drops any loaded avatar so the previous user's picture does not stay on screen.
        parent.owner.avatarImage.setImageResource(R.drawable.ic_account_circle_white);
        // Sets the channel_list_changed flag in shared preferences so code that reads that key can
        // react to the account change.
        AbSharedUtil.putBoolean(parent.owner.getActivity(), "channel_list_changed", true);
    }
}
