/*
 * Runs when the launcher's first animation ends and decides how startup continues. Without
 * auto-login, the welcome animation starts at once. With auto-login, the stored ID and password
 * are decrypted; if both are present, an AppLogin request goes out through LoginRequestHandler,
 * which starts the same welcome animation when the reply or failure arrives.
 */
package com.calroro.xiangxinews.activity;

import android.view.animation.Animation;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;
import com.calroro.xiangxinews.network.CredentialCipher;

import java.util.HashMap;
import java.util.Map;

class LauncherAnimationListener implements Animation.AnimationListener {
    final LauncherActivity activity;

    LauncherAnimationListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!this.activity.app.isAutoLogin()) {
            this.activity.launcherView.startAnimation(this.activity.welcomeFadeInScale);
            return;
        }
        // Both values begin empty, so anything not decrypted counts as missing in the check below.
        String loginID = "";
        String loginPwd = "";
        // Any exception from reading or decrypting is swallowed. For example, if the ID decrypts
        // and the password throws, the password stays empty and startup falls through to the
        // welcome animation instead of crashing.
        try {
            loginID = CredentialCipher.decrypt(AbSharedUtil.getString(this.activity, "KEYLOGINID"));
            loginPwd = CredentialCipher.decrypt(AbSharedUtil.getString(this.activity, "log_pwd"));
        } catch (Exception ignored) { }
        // A login request is sent only when both values decrypt to non-empty strings. Otherwise
        // the welcome animation starts directly.
        if (!AbStrUtil.isEmpty(loginID) && !AbStrUtil.isEmpty(loginPwd)) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("UserName", loginID);
            params.put("Password", loginPwd);
            // The listener is passed in so the handler can reach the launcher activity and start
            // the welcome animation once the server answers.
            new LoginRequestHandler(this, this.activity).request("AccountHandler.ashx", "AppLogin", params);
        } else {
            this.activity.launcherView.startAnimation(this.activity.welcomeFadeInScale);
        }
    }
}
