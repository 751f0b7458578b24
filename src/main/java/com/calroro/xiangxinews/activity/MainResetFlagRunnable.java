/*
 * Clears the main activity's backPressedOnce flag, so the next back press is treated as a first
 * press again.
 */
package com.calroro.xiangxinews.activity;

/**
 * 主页、重置标识
 */
class MainResetFlagRunnable implements Runnable {
    final MainActivity activity;

    MainResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}
