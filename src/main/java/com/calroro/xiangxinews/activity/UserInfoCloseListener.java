/*
 * Click listener that closes the user info edit screen without setting a result.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

class UserInfoCloseListener implements View.OnClickListener {
    final UserInfoEditActivity activity;

    UserInfoCloseListener(UserInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
