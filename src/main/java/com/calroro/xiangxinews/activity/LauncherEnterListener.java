/*
 * When the welcome animation ends, opens the main screen with a scale-up transition that grows
 * from the centre of the launcher view, then finishes the launcher.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.animation.Animation;

class LauncherEnterListener implements Animation.AnimationListener {

    final LauncherActivity activity;

    LauncherEnterListener(LauncherActivity activity) {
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
        Intent intent = new Intent(this.activity, MainActivity.class);
        // The start point is half the view's width and height, for example 540,960 on a 1080x1920
        // view, and the starting size is 0 by 0, so the new screen grows out of a single point.
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeScaleUpAnimation(this.activity.launcherView, this.activity.launcherView.getWidth() / 2, this.activity.launcherView.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(this.activity, intent, compat.toBundle());
        this.activity.finish();
    }
}
