/*
 * Shows the app's about page in a WebView under a toolbar whose back arrow is handled by a
 * separate listener. onCreate binds the views, configures the WebView and only then loads the
 * page, and onDestroy releases the WebView.
 */
package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.calroro.xiangxinews.R;

public class AboutActivity extends StatisticsActivity {

	private Toolbar toolbar;
	private WebView webView = null;
	/**
	 * Package-private, unlike the other fields, so helper classes in this package that hold the
	 * activity can reach the progress bar.
	 */
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		toolbar = (Toolbar) findViewById(R.id.toolbar);
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.about_progressbar);

		toolbar.setTitle("关于");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		toolbar.setNavigationOnClickListener(new AboutBackClickListener(this));
		// Settings and clients must be in place before loadUrl so they apply to this first load.
		configureWebView();
		webView.loadUrl("http://m.portal.example/News/AboutApp.aspx");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// webView is always assigned in onCreate, so it is not null here.
		webView.destroy();
	}

	private void configureWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webView.setOnLongClickListener(new AboutLongClickListener(this));
		webView.setWebViewClient(new PageWebViewClient(this));
		webView.setWebChromeClient(new AboutWebChromeClient(this));
	}
}
