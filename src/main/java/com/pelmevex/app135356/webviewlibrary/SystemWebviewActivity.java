package com.pelmevex.app135356.webviewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app135356.base.BaseActivity;
import com.pelmevex.app135356.js.system.SystemCookieUtil;
import com.pelmevex.app135356.util.AppUtils;

import config.AppConfig;
import systemcallback.SystemChromeCallback;
import systemcallback.SystemUrlLoadingHandler;
import webview.IWebView;
import webview.WebviewBuilder;

/** The app's web page screen: loads the "url" extra, shows the page title and load progress. */
public class SystemWebviewActivity extends BaseActivity {
    public String url;
    private IWebView webView;
    private TextView titleView;
    private ProgressBar progressbar;

    @Override
    protected void init(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(this);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(padding, padding, padding, padding);
        back.setOnClickListener(v -> onBackPressed());
        topBar.addView(back);
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        topBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(topBar);

        progressbar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressbar.setMax(100);
        root.addView(progressbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics())));

        FrameLayout container = new FrameLayout(this);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        webView = WebViewHelper.createWebView(this);
        container.addView(webView.getIView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setAcceptThirdPartyCookies(true);
        SystemCookieUtil.syncBBSCookie(this, url);
    }

    @Override
    protected void initEvents() {
        WebviewBuilder builder = new WebviewBuilder();
        builder.url = url;
        builder.setting = new WebviewBuilder.Setting();
        builder.userAgent = webView.getUserAgentString() + "; " + AppConfig.USER_AGENT_SUFFIX;
        builder.cacheEnabled = true;
        builder.setChromeClient(new SystemChromeCallback() {
            @Override
            public void onProgressChanged(int newProgress) {
                progressbar.setProgress(newProgress);
                progressbar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            }

            @Override
            public void onPageFinished(String pageUrl) {
                WebView view = webView.getWebView();
                if (view != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
            }
        });
        builder.setUrlLoading(new SystemUrlLoadingHandler() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String target) {
                return openOutside(target);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl().toString());
            }
        });
        webView.setWebviewBuilderWithBuild(builder);
    }

    /** Web pages stay in this screen; the app's own and other schemes go through AppUtils. */
    private boolean openOutside(String target) {
        if (target == null || target.startsWith("http://") || target.startsWith("https://")) {
            return false;
        }
        AppUtils.openUrl(this, target, false);
        return true;
    }

    @Override
    public void onBackPressed() {
        WebView view = webView == null ? null : webView.getWebView();
        if (view != null && view.canGoBack()) {
            view.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
