/*
 * Handles the reply to the launcher's auto-login request. A reply whose msg is not "ok" logs the
 * user out and shows that msg. A network failure gets the base class handling. Startup reaches the
 * welcome animation whatever the outcome.
 */
package com.calroro.xiangxinews.activity;

import android.content.Context;

import com.calroro.xiangxinews.network.MapRequest;

import java.util.Map;

class LoginRequestHandler extends MapRequest {
    final LauncherAnimationListener listener;

    LoginRequestHandler(LauncherAnimationListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    protected void onSuccess(Map<String, String> hashtable) {
        // Comparing from the literal side means a missing msg counts as a refusal and logs out
        // instead of throwing.
        if (!"ok".equals(hashtable.get("msg"))) {
            this.listener.activity.app.logout();
            showMessage(hashtable.get("msg"));
        }
        // This runs for an accepted and a refused login alike; onFailure continues a failed request.
        this.listener.activity.launcherView.startAnimation(this.listener.activity.welcomeFadeInScale);
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        // The base handling runs before the launcher moves on.
        super.onFailure(statusCode, content, error);
        this.listener.activity.launcherView.startAnimation(this.listener.activity.welcomeFadeInScale);
    }
}
