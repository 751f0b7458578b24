package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.network.ThemeUtils;
import com.calroro.xiangxinews.network.ViewUtil;
import com.calroro.xiangxinews.ui.CommentPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

public class NewsViewActivity extends StatisticsActivity  {
    private WebView webView = null;
    private String newsId;
    private String title;
    private String nodeId;
    private RelativeLayout backButtonLayout;
    private String newsUrl;
    ProgressBar progressBar = null;
    TextView commentCountView;
    private CJApplication app;
    int commentCount;
    private static final int loginRequestCode = 4;

    private UMShareListener shareListener = new NewsShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.setContentView(this, R.layout.activity_newsview);
        app = CJApplication.getInstance();
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.webView_progressbar);
        backButtonLayout = (RelativeLayout) findViewById(R.id.backBtnLayout);
        commentCountView = (TextView) findViewById(R.id.txt_CommentCount);
        newsId = this.getIntent().getExtras().getString("Id");
        title = this.getIntent().getExtras().getString("Title");
        nodeId = this.getIntent().getExtras().getString("NodeId");
        commentCount = Integer.parseInt(this.getIntent().getExtras().getString("CommentCount"));
        commentCountView.setText("看评论(" + commentCount + ")");
        backButtonLayout.setBackgroundResource(ThemeUtils.resolveSelectableBackground(this, true));
        newsUrl = "http://m.news.example/ItemView_" + newsId + "/index.aspx";

        //同步Cookie
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : buildCookieString().split(";")) {
            cookieManager.setCookie("http://m.news.example", cookie);
        }
        CookieSyncManager.getInstance().sync();

        initWebView();
        webView.loadUrl(newsUrl + "?isapp=true");
        AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.rootLayout));
    }

    private String buildCookieString() {
        AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);
        CookieStore cookieStore = httpUtil.getCookieStore();
        String cookieString = "";
        for (Cookie cookie : cookieStore.getCookies()) {
            cookieString = cookieString + ";" + cookie.getName() + "=" + cookie.getValue();
        }
        if (cookieString.length() > 0)
            cookieString = cookieString.substring(1);
        return cookieString;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        webView.destroy();
    }

    private void initWebView() {
        final WebSettings webSettings = webView.getSettings();
        //设置WebView属性，能够执行Javascript脚本
        webSettings.setJavaScriptEnabled(true);
        //支持文件
        webSettings.setAllowFileAccess(true);

        webView.setOnLongClickListener(new NewsLongClickListener(this));
        webView.setWebViewClient(new NewsWebViewClient(this));
        webView.setWebChromeClient(new NewsWebChromeClient(this));
    }

    public void onBackBtnClick(View v) {
        this.finish();
    }

    public void gotoComment(View v) {
        if (AbStrUtil.isEmpty(app.getLoginId())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, loginRequestCode);
            return;
        }

        CommentPopup commentPopup = new CommentPopup(NewsViewActivity.this, nodeId, newsId, new NewsCommentCountUpdater(this));
        //显示窗口
        commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentPopup.showAtLocation((View) this.findViewById(R.id.rootLayout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    public void share(View v) {
        UMImage image = new UMImage(this, R.drawable.applogo_small);
        new ShareAction(this).setDisplayList(
                SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .withText(title)
                .withMedia(image)
                .withTitle("分享，湘西身边")
                .withTargetUrl(newsUrl)
                .setCallback(shareListener)
                .open();
    }

    public void gotoCommentList(View v) {
        Intent intent = new Intent(NewsViewActivity.this, NewsCommentListActivity.class);
        intent.putExtra("Id", newsId);
        intent.putExtra("Title", title);
        intent.putExtra("NodeId", nodeId);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
