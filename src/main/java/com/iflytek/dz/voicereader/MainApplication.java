/*
 * Fills in BaseApplication's startup hooks. It configures the ad SDK, installs a shared OkHttp
 * client and sets the default Realm configuration. The extras, services and components hooks are
 * left empty. The client is handed to OkHttpUtils, so code that sends requests through that helper
 * gets its headers and timeouts. Realm's schema version is taken from the app's version code, so a
 * higher version code raises the schema version that AppRealmMigration handles.
 */
package com.iflytek.dz.voicereader;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.data.AppRealmMigration;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MainApplication extends BaseApplication
{

	@Override
	protected void initAdSdk()
	{
		String appId = "";
		if(TextUtils.isEmpty(appId)) return;
		TTAdSdk.init(this,
				new TTAdConfig.Builder()
						.appId(appId)
						.appName(this.getPackageName())
						.useTextureView(true)
						.titleBarTheme(1)
						.allowShowNotify(true) //是否允许sdk展示通知栏提示
						.allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
						.debug(false)
						.directDownloadNetworkType(4, 3, 5, 1) //允许直接下载的网络状态集合
						.supportMultiProcess(true) //是否支持多进程
						.build());
	}

	@Override
	protected void initExtras()
	{

	}

	@Override
	protected void initServices()
	{

	}

	@Override
	protected void initHttpClient()
	{
		Interceptor interceptor = new Interceptor(){  // 拦截器
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request request = chain.request();
				// Each request is rebuilt with JSON Accept and Content-Type headers, keeping its
				// original method and body, before being passed down the chain.
				Request.Builder builder = request.newBuilder()
						.addHeader("Accept", "application/json")
						.addHeader("Content-Type", "application/json; charset=utf-8")
						.method(request.method(),request.body());
				builder.addHeader("User-Type", "MOBILE");
				return chain.proceed(builder.build());
			}
		};
		// Connect and read each time out after 5 seconds.
		OkHttpClient httpClient = new OkHttpClient.Builder()
				.connectTimeout(5, TimeUnit.SECONDS)
				.addInterceptor(interceptor)
				.readTimeout(5, TimeUnit.SECONDS)
				.build();

		OkHttpUtils.initClient(httpClient);
	}

	@Override
	protected void initComponents()
	{

	}

	@Override
	protected void initRealm()
	{
		Realm.init(this);
		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		// The database file name is derived from the package name, so the file is specific to this
		// application id.
		builder.name(getPackageName() + ".realm");
		builder.schemaVersion(DisplayUtils.getVersionCode());
		builder.b();
		// The migration must be registered before build(), because the built configuration is what
		// becomes Realm's default.
		builder.migration(new AppRealmMigration());
		Realm.setDefaultConfiguration(builder.build());
	}
}
