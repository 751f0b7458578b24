/*
 * Handles taps on the launcher's advert. The skip button goes straight to the main screen, while
 * the advert image opens the stored advert link in the in-app browser with the title 推广. Both
 * paths cancel the countdown and finish the launcher, so back navigation never returns to it.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.view.View;

import com.ab.util.AbSharedUtil;
import com.calroro.xiangxinews.R;

class LauncherClickListener implements View.OnClickListener {
    final LauncherActivity activity;

    LauncherClickListener(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.adJumpButton:
                // Cancelled so the countdown does not open the main screen a second time.
                this.activity.skipTimer.cancel();
                Intent intent = new Intent(this.activity, MainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            // No explicit break is needed here because this is the last case in the switch.
            case R.id.adImage:
                this.activity.skipTimer.cancel();
                intent = new Intent(this.activity, WebViewActivity.class);
                intent.putExtra("Url", AbSharedUtil.getString(this.activity, "KEYAdPath"));
                intent.putExtra("Title", "推广");
                // The IsBootAd extra marks the page as opened from the launcher advert; with the
                // launcher finished, nothing else sits beneath the browser.
                intent.putExtra("IsBootAd", "1");
                this.activity.startActivity(intent);
                this.activity.finish();
        }
    }
}
