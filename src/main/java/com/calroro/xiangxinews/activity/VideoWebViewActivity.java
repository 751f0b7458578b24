/*
 * Shows one news item's page in a WebView, with a bottom bar for commenting, sharing and reading
 * comments. onCreate takes the item id, title, node id and comment count from string extras,
 * builds the item's page address from the id, and loads it with an "isapp=true" query. gotoComment
 * sends a user who is not logged in to LoginActivity and otherwise opens a CommentPopup. share
 * opens the share panel with the title, a logo image and the page address. gotoCommentList opens
 * NewsCommentListActivity with the same three extras.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.ThemeUtils;
import com.calroro.xiangxinews.ui.CommentPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 分享此页面
 */
public class VideoWebViewActivity extends StatisticsActivity {

    private WebView webView = null;
    ProgressBar progressBar = null;
    private String newsUrl;

    private String newsId;
    private String newsTitle;
    private String nodeId;
    private RelativeLayout backButtonLayout;

    /**
     * commentCountText and commentCount are package-private, so classes in this package that get
     * the activity, such as the VideoCommentCounter given to the comment popup, can reach them.
     */
    TextView commentCountText;

    private static final int REQUEST_LOGIN = 4;

    int commentCount;
    private CJApplication app;

    private UMShareListener shareListener = new VideoWebViewShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videowebview);

        app = CJApplication.getInstance();
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.webView_progressbar);


        backButtonLayout = (RelativeLayout) findViewById(R.id.backBtnLayout);

        commentCountText = (TextView) findViewById(R.id.txt_CommentCount);

        newsId = getIntent().getExtras().getString("Id");
        newsTitle = getIntent().getExtras().getString("Title");
        nodeId = getIntent().getExtras().getString("NodeId");
        // The count arrives as a string; a missing or non-numeric extra makes parseInt throw.
        commentCount = Integer.parseInt(getIntent().getExtras().getString("CommentCount"));

        commentCountText.setText("看评论("+commentCount+")");

        backButtonLayout.setBackgroundResource(ThemeUtils.resolveSelectableBackground(this, true));


        // The address is kept without a query string, so shares point at the plain page while the
        // in-app load adds "?isapp=true".
        newsUrl = "http://m.newsportal.example/ItemView_" + newsId + "/index.aspx";


        initWebView();

        webView.loadUrl(newsUrl + "?isapp=true");
        AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is torn down; the view must not be used after
        // this call.
        webView.destroy();
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setAllowFileAccess(true);//设置可以访问文件

        webView.setOnLongClickListener(new VideoWebViewLongClickListener(this));
        webView.setWebViewClient(new VideoWebViewClient(this));
        webView.setWebChromeClient(new VideoWebChromeClient(this));
    }


    public void onBackBtnClick(View view) {
        finish();
    }

    /**
     * 去评论
     */
    public void gotoComment(View view) {
        // An empty login id means no user is logged in, so login is started with REQUEST_LOGIN and
        // no popup is shown.
        if (AbStrUtil.isEmpty(app.getLoginId())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, REQUEST_LOGIN);
        } else {
            CommentPopup commentPopup = new CommentPopup(VideoWebViewActivity.this, nodeId, newsId, new VideoCommentCounter(VideoWebViewActivity.this));
            // The resize mode lets the popup shrink above the soft keyboard rather than be hidden
            // by it.
            commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            commentPopup.showAtLocation((View) findViewById(R.id.rootLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 分享
     */
    public void share(View view) {

        UMImage image = new UMImage(VideoWebViewActivity.this, R.drawable.applogo_small);
        new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(newsTitle)//分享内容
                .withMedia(image)
                .withTitle("分享，湘西身边")
                .withTargetUrl(newsUrl)
                .setCallback(shareListener)
                .open();
    }

    /**
     * 看评论
     */
    public void gotoCommentList(View view) {

        Intent intent = new Intent(this, NewsCommentListActivity.class);
        intent.putExtra("Id", newsId);
        intent.putExtra("Title", newsTitle);
        intent.putExtra("NodeId", nodeId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of screens opened by the share library come back to this activity, and this call
        // passes them on to that library.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
