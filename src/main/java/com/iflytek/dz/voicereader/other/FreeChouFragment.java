/*
 * Hosts a web page inside a pull-to-refresh layout. The page's script can reach an object through
 * which it asks whether a user is logged in and starts a login. The URL is chosen from the user
 * read when the view is created: the free URL without a user, a user-specific URL with one. When
 * LoginActivity returns for request 3001 with a non-empty "bean" extra, the user is parsed from it
 * and the page is loaded again with the new URL.
 */
package com.iflytek.dz.voicereader.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.H5Activity;
import com.iflytek.dz.voicereader.cmp.LoginActivity;
import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.dialog.RotaryLoginDialog;
import com.iflytek.dz.voicereader.core.util.LinkUtil;
import com.iflytek.dz.voicereader.core.util.UrlUtils;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The free-draw tab: FreeGetActivity's page as a tab, its JavaScript seeing the login state as
 * "active". Login is offered through RotaryLoginDialog.
 */
public class FreeChouFragment extends BaseFragment implements OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private WebView webView;
    private String homeUrl;
    /**
     * Read once in onCreateView and replaced only by a login result. JsBridge reads it on each
     * call from the page.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_free_get;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views below are looked up in the root returned by the base class.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        refreshLayout = root.findViewById(R.id.free_smart_layout);
        refreshLayout.setOnRefreshListener(this);
        webView = root.findViewById(R.id.free_web_view);
        H5Activity.setupWebView(webView);
        // Registered before the first load, since a WebView exposes an added interface only to
        // pages loaded after the call.
        webView.addJavascriptInterface(new JsBridge(), "active");
        user = new UserPresenter().getUser();
        load();
        return root;
    }

    private void load() {
        // homeUrl is kept so that onRefresh can tell whether the WebView is still on it.
        homeUrl = user == null ? LinkUtil.getFreeUrl() : UrlUtils.buildUserUrl(getContext(), user);
        webView.loadUrl(homeUrl);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        // The page reloads only while the WebView is still on the home URL. After it has moved
        // elsewhere, a pull just ends the refresh animation.
        if (homeUrl.equals(webView.getUrl())) {
            webView.reload();
        }
        // The refresh indicator is closed after a 2000 ms delay, whether or not a reload happened.
        refreshLayout.finishRefresh(2000);
    }

    public void goBack() {
        // Steps back in the WebView's history, and does nothing when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String bean = data == null ? null : data.getStringExtra("bean");
        // 3001 is the request code that JsBridge.login uses. A missing or empty bean, such as
        // after a cancelled login, leaves the user and the page unchanged.
        if (requestCode == 3001 && !TextUtils.isEmpty(bean)) {
            user = JSON.parseObject(bean, UserBean.class);
            load();
        }
    }

    private class JsBridge {

        @JavascriptInterface
        public int isLogined() {
            // Returns an int for JavaScript: 1 when a user is held, 0 otherwise.
            return user == null ? 0 : 1;
        }

        @JavascriptInterface
        public void login() {
            // JavaScript interface methods run off the main thread, so the dialog is built and
            // shown through webView.post on the UI thread.
            webView.post(() -> {
                RotaryLoginDialog dialog = new RotaryLoginDialog(getContext());
                dialog.setListener(new DialogListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onClick(View view) {
                        // The dialog's click callback closes it and starts LoginActivity for
                        // request 3001, whose result onActivityResult handles.
                        dialog.dismiss();
                        startActivityForResult(new Intent(getContext(), LoginActivity.class), 3001);
                    }
                });
                dialog.show();
            });
        }
    }
}
