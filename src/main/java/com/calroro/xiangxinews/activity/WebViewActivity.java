/*
 * Shows a web page in a WebView under a toolbar. The launching intent supplies the URL, the title
 * and an IsBootAd value. The toolbar's navigation button goes through a back listener. The web
 * view is configured before the URL loads and is destroyed together with the activity.
 */
package com.calroro.xiangxinews.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ab.util.AbViewUtil;
import com.calroro.xiangxinews.R;

public class WebViewActivity extends StatisticsActivity {

    private Toolbar toolbar;
    private WebView webView = null;//定义Webview组件
    /**
     * Holds the raw IsBootAd extra, which is null when the intent does not carry it.
     */
    String isBootAd;//判断是否是应用启动

    ProgressBar progressBar = null;//进度条




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.webView_progressbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // The activity must be started with extras; getExtras() returning null would fail here.
        // Url and Title come back null when absent.
        String url = getIntent().getExtras().getString("Url");
        String title = getIntent().getExtras().getString("Title");
        isBootAd = getIntent().getExtras().getString("IsBootAd");

        AbViewUtil.scaleView(findViewById(R.id.webView_progressbar));

        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after setSupportActionBar, which is why the
        // toolbar is installed first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new WebViewBackClickListener(this));

        // Settings and clients are applied before loadUrl, so the first page already loads with
        // them.
        initWebSettings();

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity itself has been torn down.
        webView.destroy();
    }

    //WebView设置
    private void initWebSettings() {
        // JavaScript and file access are enabled, while pages loaded from file URLs are denied
        // access to other file and cross-origin content.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置WebView属性，运行执行js脚本
        webSettings.setAllowFileAccess(true);//支持访问文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setWebChromeClient(new WebViewChromeClient(this));
    }






}
