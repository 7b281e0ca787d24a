/*
 * Loads one splash ad and relays its events. loadSplashAd asks the SDK with the caller's image
 * size and timeout and answers through SplashAdCallback with either the loaded ad or an error,
 * including timeouts and ads without a view. The caller then passes the ad to bindSplashListeners,
 * which forwards shows, clicks, skips, time-overs and the first download to a SplashEventCallback.
 * Shows and clicks are also reported to EventTracker under ad kind 0. The click, skip and download
 * flags belong to the loader, not to a single ad.
 */
package com.iflytek.dz.voicereader.core.adv.csj;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;

import org.jetbrains.annotations.NotNull;

public class SplashAdLoader {

    private static SplashAdLoader instance;
    private Context context;
    /**
     * clicked, skipped and downloadStarted are set to true and never cleared, so the click and
     * download-start reports happen at most once per loader.
     */
    private boolean clicked = false;
    private boolean skipped = false;
    private boolean downloadStarted = false;

    public interface SplashAdCallback {
        void onSplashLoaded(TTSplashAd adv);

        void onError(int code, String message);
    }

    public SplashAdLoader(Context context) {
        this.context = context;
    }

    public static SplashAdLoader getInstance(Context context) {
        // Only the first call's context is kept; contexts passed later are ignored.
        if (instance == null) {
            instance = new SplashAdLoader(context);
        }
        return instance;
    }

    /**
     * 加载开屏广告
     */
    public void loadSplashAd(int adWidth, int adHeight, int timeout, SplashAdCallback callback) {
        // 未配置广告位时不加载
        String codeId = "";
        if (TextUtils.isEmpty(codeId)) {
            return;
        }

        // The ad native is created from the stored context, not from anything the caller passes
        // here.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        adNative.loadSplashAd(
                new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(adWidth, adHeight)
                        .build(),
                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // callback is used without a null check, so a null callback fails once the
                        // SDK answers.
                        callback.onError(code, message);
                    }

                    @Override
                    public void onTimeout() {
                        // A timeout reaches the caller as code -1 with message timeout, through
                        // the same onError as SDK errors.
                        callback.onError(-1, "timeout");
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd adv) {
                        // An ad without a splash view is refused as an error, so onSplashLoaded
                        // only gets an ad that has a view to show.
                        if (adv == null || adv.getSplashView() == null) {
                            callback.onError(-1, "adv is null.");
                        } else {
                            callback.onSplashLoaded(adv);
                        }
                    }
                },
                timeout);
    }

    /**
     * Takes an ad from onSplashLoaded and registers the interaction listener, plus a download
     * listener for download ads.
     */
    public void bindSplashListeners(TTSplashAd ad, @NotNull SplashEventCallback eventCallback) {
        // 注册监听
        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                // Only the first click in this loader's life reaches the callback and EventTracker
                // (ad kind 0, event 1).
                if (clicked == false) {
                    clicked = true;
                    eventCallback.onClicked();
                    EventTracker.reportAdEvent(context, 0, 1);
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                eventCallback.onShown();
                // Every show is reported, as ad kind 0 with event 0.
                EventTracker.reportAdEvent(context, 0, 0);
            }

            @Override
            public void onAdSkip() {
                // Set before onSkipped, so a later onAdTimeOver knows the user skipped and stays
                // quiet.
                skipped = true;
                eventCallback.onSkipped();
            }

            @Override
            public void onAdTimeOver() {
                if (!skipped) {
                    eventCallback.onTimeOver();
                }
            }
        });

        // Only download-type ads get progress tracking.
        if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            ad.setDownloadListener(
                    new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(
                                long totalBytes, long currBytes, String fileName, String appName) {

                            // Only the first progress call fires onDownloadStarted; later progress
                            // calls change nothing.
                            if (downloadStarted == false) {
                                eventCallback.onDownloadStarted();
                                downloadStarted = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(
                                long totalBytes, long currBytes, String fileName, String appName) {}

                        @Override
                        public void onDownloadFailed(
                                long totalBytes, long currBytes, String fileName, String appName) {}

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {}

                        @Override
                        public void onInstalled(String fileName, String appName) {}
                    });
        }
    }
}
