/*
 * Hosts a web page inside a pull-to-refresh layout. It starts from a default link, or from a
 * user-specific URL when a stored user exists. The page talks to it through a JavaScript bridge
 * registered as "active": the page can ask whether a user is present and can open the login
 * screen. The login result comes back under request 3001 as a JSON user, which rebuilds the home
 * URL and loads it. pageLoaded makes progress reaching 100 end the refresh spinner only once per
 * load.
 */
package com.iflytek.dz.voicereader.center;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.LoginActivity;
import com.iflytek.dz.voicereader.core.base.BaseH5Activity;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.UrlUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FreeGetActivity extends BaseH5Activity implements OnRefreshListener
{
	/**
	 * The default URL, replaced by the user's own URL in initData or after a login.
	 */
	private String homeUrl = com.iflytek.dz.voicereader.core.util.LinkUtil.getFreeUrl();
	SmartRefreshLayout mSmartRefresh;
	WebView mWebView;

	private UserPresenter userManager;
	private UserBean user;



	/**
	 * Reset by each refresh and set on the first 100% progress report, so repeated 100% reports
	 * call finishRefresh only once.
	 */
	private boolean pageLoaded = false;
	@Override
	public void onRefresh(@NonNull RefreshLayout refreshLayout)
	{
		if(mWebView != null)
		{
			pageLoaded = false;
			String url = mWebView.getUrl();
			// Only the home page is reloaded; on other pages, or before a page is committed, a
			// refresh leaves the WebView as it is.
			if(homeUrl.equals(url))
			{
				mWebView.reload();
			}
		}
		if(mSmartRefresh != null)
		mSmartRefresh.finishRefresh(2000);
	}
	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_free_get;
	}

	@Override
	protected WebView getWebView()
	{
		return mWebView;
	}

	@Override
	protected void initData()
	{
		super.initData();
		userManager = new UserPresenter();

		user = userManager.getUser();
		if(user != null)
		{
			homeUrl = UrlUtils.buildUserUrl(this, user);
		}

	}

	@Override
	protected void initView()
	{
		super.initView();
		mSmartRefresh.setOnRefreshListener(this);
		mWebView.loadUrl(homeUrl);
	}

	@Override
	protected void onRefreshPage()
	{
		// Same steps as onRefresh, for refreshes triggered through the base activity.
		if(mWebView != null)
		{
			pageLoaded = false;
			String url = mWebView.getUrl();
			if(homeUrl.equals(url))
			{
				mWebView.reload();
			}
		}
		if(mSmartRefresh != null)
			mSmartRefresh.finishRefresh(2000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// 3001 is the request code used by the bridge's login method.
		if(requestCode == 3001)
		{
			if(data == null)
				return;

			String beanJson = data.getStringExtra("bean");
			if(TextUtils.isEmpty(beanJson))
				return;

			// Each of the checks above and here returns silently, keeping the current user and URL
			// when the result carries no usable user.
			UserBean bean = JSON.parseObject(beanJson, UserBean.class);
			if(bean == null)
				return;

			user = bean;
			homeUrl = UrlUtils.buildUserUrl(getApplicationContext(),user);
			// The WebView can be null if the result arrives after the views were unbound.
			if(mWebView != null)
			mWebView.loadUrl(homeUrl);
		}
	}

	@Override
	public void onBackPressed()
	{
		// On the home page, or before any page is committed, Back closes the screen; elsewhere the
		// page handles it through returnUn.
		if(mWebView.getUrl() == null || mWebView.getUrl().equals(homeUrl))
		{
			finish();
		}
		else
			callJsMethod("returnUn");
	}

	@Override
	protected void setupWebView()
	{
		super.setupWebView();
		// The page reaches the methods of JsBridge through a JavaScript object named "active".
		mWebView.addJavascriptInterface(new JsBridge(), "active");
	}

	@Override
	protected boolean showTitleBar()
	{
		return false;
	}

	@Override
	protected void onPageError(int errorCode)
	{

	}

	@Override
	protected void onHttpStatus(int statusCode)
	{

	}

	@Override
	protected void onProgressChanged(int progress)
	{
		// A completed load is the usual way the spinner ends. This covers refreshes that did
		// reload the home page.
		if(progress >= 100)
		{
			if(!pageLoaded)
			{
				pageLoaded = true;
				if(mSmartRefresh != null)
				mSmartRefresh.finishRefresh();
			}
		}
	}

	@Override
	protected void onScrollY(int scrollY)
	{

	}

	@Override
	protected void onPageStarted(String url)
	{

	}

	@Override
	protected boolean shouldOverrideUrl(String url)
	{
		return false;
	}

	@Override
	protected void onPageFinished(String url)
	{

	}

	private class JsBridge
	{

		@JavascriptInterface
		public int isLogined()
		{

			// Returns 0 or 1 rather than a boolean. The answer reflects only whether a user object
			// is held in memory.
			if(user == null)
			{
				DisplayUtils.log("isLogin:" + false);
				return 0;
			}

			return 1;
		}

		@JavascriptInterface
		public void login()
		{
			// The result is handled in onActivityResult under the same 3001 code.
			startActivityForResult(new Intent(getApplicationContext(), LoginActivity.class), 3001);
		}
	}
}
