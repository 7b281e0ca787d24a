/*
 * Hosts one web page as a tab, with the URL and title fixed at construction, either directly or
 * taken from a bottom-button bean. onCreateView inflates the layout through the base class, sets
 * the title, configures the WebView through H5Activity.setupWebView and loads the URL. The back
 * arrow calls goBack, which moves back in page history and does nothing on the first page.
 */
package com.iflytek.dz.voicereader.cmp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.bean.BottomButtonBean;

/**
 * A tab holding one web page; its back arrow and goBack() step back in the page.
 */
public class H5Fragment extends BaseFragment {

    private final String url;
    private final String title;
    private WebView webView;

    /**
     * Both values come only through constructors and are kept in final fields.
     */
    public H5Fragment(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public H5Fragment(BottomButtonBean bean) {
        this(bean.getUrl(), bean.getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) root.findViewById(R.id.list_title)).setText(title);
        root.findViewById(R.id.list_back).setOnClickListener(v -> goBack());
        webView = root.findViewById(R.id.h5_web_view);
        H5Activity.setupWebView(webView);
        webView.loadUrl(url);
        return root;
    }

    /**
     * webView is assigned in onCreateView, so this needs the view to exist first.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }
}
