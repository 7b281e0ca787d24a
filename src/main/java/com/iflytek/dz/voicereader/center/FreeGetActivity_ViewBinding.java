/*
 * Binds FreeGetActivity's refresh layout and web view by id from the source view. unbind nulls
 * both fields and drops the activity reference, so a second unbind throws IllegalStateException.
 */
package com.iflytek.dz.voicereader.center;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FreeGetActivity_ViewBinding implements Unbinder
{
	private FreeGetActivity activity;

	@UiThread
	public FreeGetActivity_ViewBinding(FreeGetActivity activity, View source)
	{
		this.activity = activity;
		activity.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.free_smart_layout, "field 'mSmartRefresh'", SmartRefreshLayout.class);

		activity.mWebView = Utils.findRequiredViewAsType(source, R.id.free_web_view, "field 'mWebView'", WebView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		final FreeGetActivity target = this.activity;
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");

		}
		// Clearing the reference before the fields is what makes a repeated unbind fail at the
		// null check above.
		this.activity = null;

		target.mSmartRefresh = null;


		target.mWebView = null;

	}
}
