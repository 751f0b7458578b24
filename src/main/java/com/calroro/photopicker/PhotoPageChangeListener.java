package com.calroro.photopicker;

import android.support.v4.view.ViewPager;

/**
 * Keeps the "n/m" indicator on the page shown.
 */
class PhotoPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PhotoPagerActivity activity;

    PhotoPageChangeListener(PhotoPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showIndicator(position);
    }
}
