package com.iflytek.dz.voicereader.core.base;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.dz.voicereader.core.util.ScreenInfo;

/**
 * Keeps the app instance and screen size, and runs the set-up hooks subclasses fill in:
 * storage and the HTTP client first, since the others may use them.
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;
    private static int screenWidth;
    private static int screenHeight;
    /**
     * Auto-cloned, so each caller's changes land on its own copy.
     */
    private static final RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL).autoClone();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        ScreenInfo info = ScreenInfo.getInstance();
        info.width = screenWidth;
        // Callers use height as a size unit, e.g. 108 on a 1080 px wide screen.
        info.height = screenWidth / 10;

        initRealm();
        initHttpClient();
        initAdSdk();
        initServices();
        initComponents();
        initExtras();
    }

    protected void initAdSdk() {
    }

    protected void initExtras() {
    }

    protected void initServices() {
    }

    protected void initHttpClient() {
    }

    protected void initComponents() {
    }

    protected void initRealm() {
    }

    public static Context getContext() {
        return instance;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static RequestOptions getRequestOptions() {
        return requestOptions;
    }

    public static RequestOptions getGlideOptions() {
        return getRequestOptions();
    }
}
