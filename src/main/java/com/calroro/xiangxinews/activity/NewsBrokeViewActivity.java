package com.calroro.xiangxinews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ab.util.AbStrUtil;
import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;
import com.calroro.xiangxinews.global.CJApplication;
import com.calroro.xiangxinews.ui.BrokesCommentPopup;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class NewsBrokeViewActivity extends StatisticsActivity  {
    private Toolbar toolbar;
    private WebView webView = null;
    private String newsId;
    private String title;

    private String newsUrl;
    ProgressBar progressBar = null;
    private CJApplication app;
    private static final int loginRequestCode = 4;
    private UMShareListener shareListener = new NewsBrokeViewShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = CJApplication.getInstance();
        newsId = this.getIntent().getStringExtra("Id");
        title = this.getIntent().getStringExtra("Title");
        setContentView(R.layout.activity_news_broke_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.newsBrokeView_progressbar);

        toolbar.setTitle("新闻爆料");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NewsBrokeViewBackClickListener(this));

        initWebView();
        newsUrl = getIntent().getStringExtra("newsurl");
        webView.loadUrl(newsUrl);
        AbViewUtil.scaleView(findViewById(R.id.newsBrokeView_progressbar));
        AbViewUtil.scaleView(findViewById(R.id.divider));
        AbViewUtil.scaleContentView((ViewGroup) findViewById(R.id.newsBrokeView_bottomTool));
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

        webView.setOnLongClickListener(new NewsBrokeViewLongClickListener(this));
        webView.setWebViewClient(new BrokeWebViewClient(this));
        webView.setWebChromeClient(new NewsBrokeViewWebChromeClient(this));
    }

    public void gotoComment(View v) {
        if (AbStrUtil.isEmpty(app.getLoginId())) {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            startActivityForResult(loginIntent, loginRequestCode);
            return;
        }

        BrokesCommentPopup commentPopup = new BrokesCommentPopup(NewsBrokeViewActivity.this, newsId, new NewsBrokeViewCallback(this));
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
        Intent intent = new Intent(NewsBrokeViewActivity.this, NewsBrokeCommentListActivity.class);
        intent.putExtra("Id", newsId);
        intent.putExtra("Title", title);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
