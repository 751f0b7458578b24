/*
 * Settings screen with three switches backed by shared preferences. Auto-login is stored as a
 * boolean that defaults to true. News push and update checking are stored as strings, where "1"
 * means on and any other non-empty value means off. Each switch is given its stored state before
 * its change listener is attached, so the initial setChecked calls never reach the listeners.
 */
package com.calroro.xiangxinews.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import com.ab.util.AbSharedUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;

public class AppSettingActivity extends StatisticsActivity {

	private Toolbar toolbar;
	private SwitchCompat newsPushSwitch;
	private SwitchCompat autoLoginSwitch;
	private SwitchCompat checkUpdateSwitch;
	private LinearLayout mainLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting);

		mainLayout = (LinearLayout) findViewById(R.id.mainLayout);
		autoLoginSwitch = (SwitchCompat) findViewById(R.id.config_SwitchAutoLogin);
		newsPushSwitch = (SwitchCompat) findViewById(R.id.config_SwitchNewsPush);
		checkUpdateSwitch = (SwitchCompat) findViewById(R.id.config_SwitchCheckUpdate);
		toolbar = (Toolbar) findViewById(R.id.toolbar);

		// Before API 21 the switch backgrounds are set to transparent; newer versions keep their
		// default backgrounds.
		if (Build.VERSION.SDK_INT < 21) {
			newsPushSwitch.setBackgroundColor(Color.TRANSPARENT);
			autoLoginSwitch.setBackgroundColor(Color.TRANSPARENT);
			checkUpdateSwitch.setBackgroundColor(Color.TRANSPARENT);
		}

		toolbar.setTitle("设置");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new AppSettingBackListener(this));
		// Scales the whole settings layout through the utility library before the switch states
		// are filled in.
		AbViewUtil.scaleContentView(mainLayout);

		String newsPush = AbSharedUtil.getString(this, "KEYNewsfeeds");
		String isCheckUpdate = AbSharedUtil.getString(this, "KEYIsCheckUpdate");

		// A missing key reads as true, so auto-login starts on.
		autoLoginSwitch.setChecked(AbSharedUtil.getBoolean(this, "KEYIsAutoLogin", true));
		autoLoginSwitch.setOnCheckedChangeListener(new AutoLoginCheckListener(this));

		// An empty value means the setting was never saved, so the switch is shown on and "1" is
		// written back; later launches then take the else branch. For example, a stored "0" leaves
		// the switch off.
		if (AbStrUtil.isEmpty(newsPush)) {
			newsPushSwitch.setChecked(true);
			AbSharedUtil.putString(this, "KEYNewsfeeds", "1");
		} else {
			if (newsPush.equals("1")) {
				newsPushSwitch.setChecked(true);
			} else {
				newsPushSwitch.setChecked(false);
			}
		}
		newsPushSwitch.setOnCheckedChangeListener(new NewsfeedsCheckListener(this));

		// Same first-run rule as news push: empty becomes on and is saved as "1", and any value
		// other than "1" shows the switch off.
		if (AbStrUtil.isEmpty(isCheckUpdate)) {
			checkUpdateSwitch.setChecked(true);
			AbSharedUtil.putString(this, "KEYIsCheckUpdate", "1");
		} else {
			if (isCheckUpdate.equals("1")) {
				checkUpdateSwitch.setChecked(true);
			} else {
				checkUpdateSwitch.setChecked(false);
			}
		}
		checkUpdateSwitch.setOnCheckedChangeListener(new CheckUpdateCheckListener(this));
	}
}
