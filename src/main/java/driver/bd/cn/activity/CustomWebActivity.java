/*
 * Shows one web page chosen by a URL passed in the intent extra userportocol, and titles the
 * screen by that URL's route. init picks the title, then initWeb sets up the WebView's storage,
 * caching and client callbacks before loading the URL. The cache mode depends on a connectivity
 * check made once at that point. While the page is open, links are refused when offline, and
 * tapping the error layout reloads the page; onDestroy stops and destroys the WebView.
 */
package driver.bd.cn.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import driver.bd.cn.BaseActivity;
import driver.bd.cn.R;
import driver.bd.cn.util.ToastUtils;

public class CustomWebActivity extends BaseActivity {

    @BindView(R.id.wb_details)
    WebView mWbDetails;
    @BindView(R.id.pb_web)
    ProgressBar mPbWeb;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_web;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void init() {
        // Stays empty when the intent has no userportocol extra; the empty value then takes the
        // last branch below and is still passed to initWeb.
        String urlString="";
        Intent intent = getIntent();
        if (intent.hasExtra("userportocol")) {
            urlString = intent.getStringExtra("userportocol");
        }
        // The title is picked by the page's route, whichever host the caller names; any other URL,
        // including an empty one, gets the third title.
        if (urlString.endsWith("/#/user")){
            setCentreTitle("用户协议");
        }else if (urlString.endsWith("/#/regAgreement")){
            setCentreTitle("隐私政策");
        }else {
            setCentreTitle("司机协议");
        }

        initWeb(urlString);

        mLlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("--TAG--","click");
                    // Reloads whatever the WebView last tried to load, so it retries the same URL
                    // after an error.
                    mWbDetails.reload();
            }
        });
    }

    private void initWeb(String urlString) {


        WebSettings webSettings = mWbDetails.getSettings();
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //设置与js交互的权限
        webSettings.setJavaScriptEnabled(true);

        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);

        // 开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);
        // getDir returns a private app directory named database, and one named cache below,
        // creating them if needed, to hold the page's database and application cache files.
        String cacheDirPath = getDir("database", Context.MODE_PRIVATE).getPath();

        webSettings.setDatabasePath(cacheDirPath);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        String appCaceDir = getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(appCaceDir);
        // Connectivity is checked only here, so the chosen cache mode stays in force for this
        // WebView even if the network comes or goes later.
        if (isConn(getApplicationContext())) {
            // 根据cache-control决定是否从网络上取数据
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 没网，则从本地获取，即离线加载
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        mWbDetails.setBackgroundColor(Color.WHITE);
        mWbDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("--TAG--", "shouldOverrideUrlLoading: ");
                // Returning true cancels the navigation and keeps the current page, so a link
                // tapped while offline only shows a toast; otherwise super lets the WebView load
                // it itself.
                if (!isConn(mContext)) {
                    ToastUtils.tMessage("网络异常");
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {

                super.onPageStarted(webView, url, favicon);
                Log.d("--TAG--", "onPageStarted: ");
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // On M and above, logging is left to the request-based overload below, so this one
                // returns early there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                Log.d("--TAG--", "onReceivedError: ");

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                                        WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.d("--TAG--", "onReceivedError: ");
            }

            @Override
            public void onPageFinished(WebView webView, String url) {

                Log.d("--TAG--", "onPageFinished: ");
            }
        });
        mWbDetails.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

        //加载需要显示的网页
        mWbDetails.loadUrl(urlString);

    }


    /**
     * Stopping before destroy halts any load still in progress; the null check covers an activity
     * destroyed before its views were bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWbDetails!=null){
            mWbDetails.stopLoading();
            mWbDetails.destroy();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available; with no active
     * network it returns false without touching the null info.
     */
    protected boolean isConn(Context context) {
        boolean bisConnFlag = false;
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo network = conManager.getActiveNetworkInfo();
        if (network != null) {
            bisConnFlag = conManager.getActiveNetworkInfo().isAvailable();
        }
        return bisConnFlag;
    }
}
