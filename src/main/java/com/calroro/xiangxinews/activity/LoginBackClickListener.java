/*
 * Closes the login screen by finishing its activity when the back view is clicked.
 */
package com.calroro.xiangxinews.activity;

import android.view.View;

/**
 * 登录、返回
 */
class LoginBackClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginBackClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
