/*
 * Base activity that reports each resume and pause to the MobclickAgent analytics, so subclasses
 * that call super get session tracking without extra calls.
 */
package com.calroro.xiangxinews.activity;

import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

public class StatisticsActivity extends AppCompatActivity {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
