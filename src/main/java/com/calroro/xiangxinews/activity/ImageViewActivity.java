/*
 * Shows a news item's page in a WebView, with a comment count bar and buttons to write a comment
 * or open the comment list. The intent extras Id, NodeId, Title and CommentCount are read once in
 * onCreate, and the page address is built from Id. Writing a comment needs a login id from the
 * application; without one, LoginActivity is started for a result, otherwise a comment popup opens
 * at the bottom of the root layout.
 */
package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.ui.CommentPopup;

public class ImageViewActivity extends StatisticsActivity {

	private String title;
	private String newsId;
	private String nodeId;
	/**
	 * commentCount and commentCountView are package-private so helpers in this package, such as
	 * the updater given to the comment popup, can change them.
	 */
	int commentCount;
	TextView commentCountView;
	private CJApplication app;
	/**
	 * Request code used when LoginActivity is started from gotoComment.
	 */
	private static final int requestCodeLogin = 4;
	private WebView webView = null;
	ProgressBar progressBar = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);

		app = CJApplication.getInstance();
		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.webView_progressbar);
		newsId = getIntent().getStringExtra("Id");
		nodeId = getIntent().getStringExtra("NodeId");
		title = getIntent().getStringExtra("Title");
		// The CommentCount extra must be a decimal integer string; null or non-numeric text makes
		// parseInt throw and onCreate fail.
		commentCount = Integer.parseInt(getIntent().getStringExtra("CommentCount"));
		// The address embeds the Id extra directly, so an Id of 123 gives a path ending in
		// ItemView_123/index.aspx.
		String url = "http://m.portal.example/ItemView_" + getIntent().getStringExtra("Id") + "/index.aspx";
		commentCountView = (TextView) findViewById(R.id.txtCommentCount);
		commentCountView.setText(String.valueOf(commentCount));

		configureWebView();
		webView.loadUrl(url);
		// Scales the root layout after the page load has been started.
		AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}

	private void configureWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webView.setOnLongClickListener(new ImageViewLongClickListener(this));
		webView.setWebViewClient(new ImageViewPageClient(this));
		webView.setWebChromeClient(new ImageViewChromeClient(this));
	}

	/**
	 * Has the single View parameter that a layout onClick attribute needs, and simply closes the
	 * screen.
	 */
	public void onBackBtnClick(View view) {
		finish();
	}

	public void gotoComment(View view) {
		// An empty login id means no user is logged in, so login is requested instead of opening
		// the popup.
		if (AbStrUtil.isEmpty(app.getLoginId())) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivityForResult(loginIntent, requestCodeLogin);
		} else {
			// The popup gets the node and news ids plus an updater built on this activity for the
			// comment count.
			CommentPopup commentPopup = new CommentPopup(this, nodeId, newsId, new ImageCommentCountUpdater(this));
			// ADJUST_RESIZE lets the popup move up above the soft keyboard while typing.
			commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			commentPopup.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * Passes the same Id, Title and NodeId extras that this screen received.
	 */
	public void gotoCommentList(View view) {
		Intent intent = new Intent(this, NewsCommentListActivity.class);
		intent.putExtra("Id", newsId);
		intent.putExtra("Title", title);
		intent.putExtra("NodeId", nodeId);
		startActivity(intent);
	}
}
