/*
 * Turns on JavaScript and DOM storage for the subclass's WebView and turns its client callbacks
 * into calls on the abstract hooks. A subclass thus sees URL overrides, page start and finish,
 * load and HTTP errors, progress and vertical scroll without writing its own clients.
 */
package com.iflytek.dz.voicereader.core.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A page around the subclass's WebView: initView sets it up and its clients report to the hooks.
 */
public abstract class BaseH5Activity extends BaseActivity {

    protected abstract WebView getWebView();

    protected abstract boolean showTitleBar();

    protected abstract void onRefreshPage();

    protected abstract void onPageError(int errorCode);

    protected abstract void onHttpStatus(int statusCode);

    protected abstract void onProgressChanged(int progress);

    protected abstract void onScrollY(int scrollY);

    protected abstract void onPageStarted(String url);

    protected abstract boolean shouldOverrideUrl(String url);

    protected abstract void onPageFinished(String url);

    @Override
    protected void initView() {
        // initView runs after ButterKnife binding in onCreate, so a bound WebView is already
        // available to getWebView.
        super.initView();
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void setupWebView() {
        WebView webView = getWebView();
        WebSettings settings = webView.getSettings();
        // JavaScript is required for the javascript: URLs of callJsMethod to run.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the URL itself; false lets it
                // load.
                return shouldOverrideUrl(url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                BaseH5Activity.this.onPageStarted(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                BaseH5Activity.this.onPageFinished(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                onPageError(errorCode);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // Called for HTTP status codes of 400 and above; only the code is passed on.
                onHttpStatus(errorResponse.getStatusCode());
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                BaseH5Activity.this.onProgressChanged(newProgress);
            }
        });
        // Only the new vertical offset reaches the hook; this listener needs API level 23 or
        // later.
        webView.setOnScrollChangeListener((v, x, y, oldX, oldY) -> onScrollY(y));
    }

    protected void callJsMethod(String name) {
        // For a name of "refresh" this loads "javascript:refresh()", so the function runs with no
        // arguments in the current page.
        getWebView().loadUrl("javascript:" + name + "()");
    }
}
