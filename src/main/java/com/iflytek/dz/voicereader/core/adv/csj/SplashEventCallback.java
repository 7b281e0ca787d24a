/*
 * Adapter whose package-private hooks each forward a loader event to an overridable public method;
 * every public method defaults to a no-op.
 */
package com.iflytek.dz.voicereader.core.adv.csj;

/**
 * SplashAdLoader reports through the package hooks; screens override the onAd* forms.
 */
public abstract class SplashEventCallback {

    void onClicked() {
        onAdClicked();
    }

    void onShown() {
        // A single shown event triggers both callbacks, with rendered first.
        onAdRendered();
        onAdShow();
    }

    void onSkipped() {
        onAdSkip();
    }

    void onTimeOver() {
        onAdTimeOver();
    }

    void onDownloadStarted() {
    }

    public void onAdClicked() {
    }

    public void onAdRendered() {
    }

    public void onAdShow() {
    }

    public void onAdSkip() {
    }

    public void onAdTimeOver() {
    }
}
