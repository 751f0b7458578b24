/*
 * Full-screen launch screen that shows the app version, requests a boot ad and then takes one of
 * two paths. If an ad is cached, it shows the ad image and starts a five-second SkipTimer that
 * opens MainActivity when it finishes; the skip button and the ad image share one click listener.
 * Otherwise it shows the splash background and plays a fade-in animation whose listeners drive the
 * next step. When the saved auto-login setting is false, the user is logged out on every launch.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbAppUtil;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbViewUtil;
import com.bumptech.glide.Glide;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.AdHelper;

public class LauncherActivity extends StatisticsActivity {

	CJApplication app;
	LinearLayout launcherView;
	private RelativeLayout bgLayout;
	private RelativeLayout adLayout;
	private Button jumpButton;
	private ImageView adImage;
	private Animation welcomeFadeIn;
	Animation welcomeFadeInScale;
	SkipTimer skipTimer;

	/**
	 * One listener is shared by the skip button and the ad image, so both react to a tap the same
	 * way.
	 */
	private View.OnClickListener skipClickListener = new LauncherClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = CJApplication.getInstance();
		// Full-screen flags are set before setContentView so the layout is laid out without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_launcher);
		initViews();
	}

	private void initViews() {
		launcherView = (LinearLayout) findViewById(R.id.launcherView);
		bgLayout = (RelativeLayout) findViewById(R.id.bgLayout);
		adLayout = (RelativeLayout) findViewById(R.id.adLayout);
		jumpButton = (Button) findViewById(R.id.adJumpButton);
		adImage = (ImageView) findViewById(R.id.adImage);

		// Counts down 5000 ms in 1000 ms steps, which gives about five ticks before onFinish.
		skipTimer = new SkipTimer(5000, 1000);

		// Auto-login defaults to true; only an explicit false logs the saved user out here.
		if (!AbSharedUtil.getBoolean(this, "KEYIsAutoLogin", true)) {
			app.logout();
		}
		((TextView) findViewById(R.id.version)).setText("V" + AbAppUtil.getPackageInfo(this).versionName);
		AdHelper.requestBootAd(this);

		if(AdHelper.hasAdCache(this)){
			bgLayout.setVisibility(View.GONE);
			adLayout.setVisibility(View.VISIBLE);
			jumpButton.setOnClickListener(skipClickListener);
			adImage.setOnClickListener(skipClickListener);
			// On the ad path, the ad cache is refreshed while the current cached ad is shown.
			AdHelper.cacheNewAd(this);
			// The ad replaces the splash, so the splash's end step (the auto-login) runs here; the
			// countdown, skip and tap decide what opens next.
			loadAnimations();
			// No animation runs on this path, so the listener's end callback is called directly
			// with a null animation.
			new LauncherAnimationListener(this).onAnimationEnd(null);

			// The image path comes from the KEYAdImage preference and is appended to the portal
			// base address.
			Uri uri = Uri.parse("http://m.portal.example/" + AbSharedUtil.getString(this, "KEYAdImage"));
			Glide.with(this)
					.load(uri)
					.crossFade()
					.thumbnail((float) 0.1)
					.placeholder(R.drawable.nopicxxnet4)
					.error(R.drawable.nopicxxnet4)
					.into(adImage);
			skipTimer.start();
		}
		else{
			bgLayout.setVisibility(View.VISIBLE);
			adLayout.setVisibility(View.GONE);
			// The listeners are attached before the fade-in starts, so its end callback is not
			// missed.
			loadAnimations();
			setAnimationListeners();
			launcherView.startAnimation(welcomeFadeIn);
		}
		AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));
	}

	/**
	 * The fade-in lasts 500 ms and the scale animation 1800 ms; fillAfter keeps each final frame
	 * instead of snapping back.
	 */
	private void loadAnimations() {
		welcomeFadeIn = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in);
		welcomeFadeIn.setDuration(500);
		welcomeFadeIn.setFillAfter(true);
		welcomeFadeInScale = AnimationUtils.loadAnimation(this, R.anim.welcome_fade_in_scale);
		welcomeFadeInScale.setDuration(1800);
		welcomeFadeInScale.setFillAfter(true);
	}

	private void setAnimationListeners() {
		welcomeFadeIn.setAnimationListener(new LauncherAnimationListener(this));
		welcomeFadeInScale.setAnimationListener(new LauncherEnterListener(this));
	}

	/**
	 * Inner, non-static class, so it can reach jumpButton and start activities through the
	 * enclosing LauncherActivity.
	 */
	public class SkipTimer extends CountDownTimer {

		public SkipTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// finish() removes the launcher, so Back from MainActivity does not return here.
			Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
			startActivity(intent);
			finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division turns milliseconds into whole seconds, so 4300 ms shows 4 and the
			// final ticks can show 0.
			jumpButton.setText(millisUntilFinished / 1000 + "跳过");
		}
	}
}
