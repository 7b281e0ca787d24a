/*
 * Requests and displays feed template ads. The instance from getInstance builds an ad slot from
 * the caller's width and a height chosen by ad type, then hands the result to an
 * ExpressLoadCallback; the caller passes each ad on to showExpressAd. That method gives every ad a
 * fresh ExpressAdLoader as its interaction, dislike and download listener, holding the
 * ExpressAdCallback for that ad, and then renders it. Render successes and clicks also go to
 * EventTracker under ad kind 1.
 */
package com.iflytek.dz.voicereader.core.adv.csj;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

/**
 * 信息流模板广告：加载、渲染及事件回调
 *
 */
public class ExpressAdLoader implements TTNativeExpressAd.ExpressAdInteractionListener, TTAppDownloadListener, TTAdDislike.DislikeInteractionCallback {

  /**
   * Set on the listener that showExpressAd makes for each ad, so each ad's events reach its own
   * callback.
   */
  private ExpressAdCallback callback;
  /**
   * Shared loader handed out by getInstance; it requests ads, but it has no callback, so it passes
   * no ad events on.
   */
  private static ExpressAdLoader instance;
  private Activity activity;
  /**
   * Set on the first download progress and never reset, so onDownloadStarted fires once per
   * shown ad.
   */
  private boolean downloadStarted = false;

  public ExpressAdLoader(Activity activity) {
    this.activity = activity;
  }

  /**
   * Every call returns the same instance, set to the activity it is given; a null activity (a
   * fragment's load callback after it left its screen) keeps the one before.
   */
  public static ExpressAdLoader getInstance(Activity activity) {
    if (instance == null) {
      instance = new ExpressAdLoader(activity);
    } else if (activity != null) {
      instance.activity = activity;
    }
    return instance;
  }

  @Override
  public void onAdClicked(View view, int type) {
    // Only loaders made in showExpressAd get a callback, so on any other loader the event and its
    // report are dropped.
    if (callback != null) {
      callback.onClicked();
      EventTracker.reportAdEvent(activity, 1, 1);
    }
  }

  @Override
  public void onAdShow(View view, int type) {

  }

  @Override
  public void onSelected(int position, String value) {
    if (callback != null) {
      // Any option picked in the dislike dialog is passed on as a dismissal; the chosen value is
      // not used.
      callback.onDismissed();
    }
  }

  @Override
  public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    if (downloadStarted == false) {
      downloadStarted = true;
      if (callback != null) {
        callback.onDownloadStarted();
      }
    }
  }

  @Override
  public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

  }

  @Override
  public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

  }

  @Override
  public void onDownloadFinished(long totalBytes, String fileName, String appName) {

  }

  @Override
  public void onInstalled(String fileName, String appName) {

  }

  @Override
  public void onIdle() {

  }

  @Override
  public void onRenderFail(View view, String msg, int code) {
    if (callback != null) {
      callback.onRenderFailed();
    }
  }

  @Override
  public void onRenderSuccess(View view, float width, float height) {
    if (callback != null) {
      callback.onRendered(view);
      // Ad kind 1 with event 0 marks a rendered ad; onAdClicked sends event 1.
      EventTracker.reportAdEvent(activity, 1, 0);
    }
  }

  /**
   * 加载信息流广告
   */
  public void loadExpressAd(int adType, int count, final int adWidth, final ExpressLoadCallback loadCallback) {
    // 未配置广告位时不加载
    String codeId = "";
    if (TextUtils.isEmpty(codeId)) {
      return;
    }

    int adHeight = 0;
    // Height comes from width by type: 0 gives width / 1.78, e.g. 320 to 179; 1 gives width /
    // 1.56, e.g. 320 to 205; any other type leaves 0.
    switch (adType) {
      case 0:
        adHeight = (int) (adWidth / 1.78);
        break;
      case 1:
        adHeight = (int) (adWidth / 1.56);
        break;
    }

    requestExpressAd(codeId, count, adWidth, adHeight, loadCallback);
  }

  /**
   * 请求信息流模板广告
   */
  private void requestExpressAd(String codeId, int count, int expectedWidth, int expectedHeight, final ExpressLoadCallback listener) {
    try {
      // Width and height go through DisplayUtils.dpToPx with the loader's current activity before
      // they reach the slot.
      int width = DisplayUtils.dpToPx(activity, expectedWidth);
      int height = DisplayUtils.dpToPx(activity, expectedHeight);
      // The express view gets only a width, with height 0; the computed height is used just for
      // the image size.
      TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);

      // 申请广告
      adNative.loadNativeExpressAd(
          new AdSlot.Builder()
              .setCodeId(codeId)
              .setSupportDeepLink(true)
              .setAdCount(count)
              .setExpressViewAcceptedSize(width, 0)
              .setOrientation(TTAdConstant.VERTICAL)
              .setImageAcceptedSize(width, height)
              .build(),
          listener);
    } catch (Exception e) {
      // Exceptions are printed and swallowed, so the load callback hears nothing of a failure
      // thrown here.
      e.printStackTrace();
    }
  }

  /**
   * 呈现广告
   */
  public void showExpressAd(TTNativeExpressAd ad, ExpressAdCallback listener) {
    // A null ad returns without registering the callback.
    if (ad == null) {
      return;
    }
    try {
      // 注册监听 (a listener of its own for this ad)
      ExpressAdLoader adListener = new ExpressAdLoader(activity);
      // A new loader per ad keeps each ad's callback and download flag apart from other ads and
      // from the shared instance.
      adListener.callback = listener;
      ad.setExpressInteractionListener(adListener);

      // 处理dislike相关事件
      if (activity != null) {
        // The dislike callback is registered with the activity, so without one dislike events are
        // not wired.
        ad.setDislikeCallback(activity, adListener);
      }

      // 设置下载(直接在广告上)
      if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
        // Download progress is only listened for on ads whose interaction type is a download.
        ad.setDownloadListener(adListener);
      }

      // 渲染
      ad.render();
    } catch (Exception e) {
      // A failure while wiring or rendering is only printed; onRenderFailed is not called for it.
      e.printStackTrace();
    }
  }

  @Override
  public void onCancel() {

  }
}
