/*
 * Loads the "link" extra in a WebView under a title bar that shows the "title" extra. The back key
 * steps through page history before leaving the screen. The static setupWebView is shared with
 * H5Fragment so both set up their pages the same way.
 */
package com.iflytek.dz.voicereader.cmp;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.base.BaseActivity;

/**
 * A web page with a title bar; the address comes as "link".
 */
public class H5Activity extends BaseActivity {

    private WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.list_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.h5_web_view);
        setupWebView(webView);
        webView.loadUrl(getIntent().getStringExtra("link"));
    }

    /**
     * Pages open inside the WebView instead of a browser.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Back moves one page back while history exists; only from the first page does it close
        // the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
