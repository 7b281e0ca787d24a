/*
 * Shows a splash ad through the SDK's SplashAD and forwards its events to a SplashListener,
 * reporting presentation and clicks to EventTracker. One shared instance is kept. getInstance must
 * be called before show, because it stores the activity that show uses.
 */
package com.iflytek.dz.voicereader.core.adv.tencent;

import android.app.Activity;
import android.view.ViewGroup;

import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通开屏广告
 */
public class TencentSplashAd {
    private static TencentSplashAd instance;
    private Activity activity;

    public interface SplashListener {
        void onAdPresent();

        void onNoAd();

        void onClick();

        void onClose();
    }

    public static TencentSplashAd getInstance(Activity activity) {
        if (instance == null) {
            instance = new TencentSplashAd();
        }
        // Each call replaces the stored activity, so show uses whichever activity called last.
        instance.activity = activity;
        return instance;
    }

    public void show(ViewGroup container, final SplashListener listener) {
        final Activity context = activity;
        new SplashAD(context, "TENCENT_APP_ID", "TENCENT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADPresent() {
                listener.onAdPresent();
                // Presentation and click both report code 10, with 0 and 1 as the second value;
                // dismissal and no-ad events are not reported.
                EventTracker.reportAdEvent(context, 10, 0);
            }

            @Override
            public void onADClicked() {
                listener.onClick();
                EventTracker.reportAdEvent(context, 10, 1);
            }

            @Override
            public void onADDismissed() {
                listener.onClose();
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onNoAd();
            }
        }, 3000).fetchAndShowIn(container);
    }
}
