/*
 * Loads one vertical rewarded video ad when created, shows it as soon as it loads, and finishes
 * with result code 4002, putting a state extra into the launching intent. The state is 1 when the
 * ad closes after a verified reward, 0 when it closes without one, and -1 on a load or playback
 * error. The back key is ignored, so these SDK callbacks are what end the screen. Shows and clicks
 * are reported to EventTracker under ad kind 2.
 */
package com.iflytek.dz.voicereader.core.adv.csj;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class CVideoActivity extends RxAppCompatActivity implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener, TTAppDownloadListener {

  private boolean downloadStarted = false;
  /**
   * Holds the last verdict from onRewardVerify; onAdClose reads it to choose state 1 or 0.
   */
  private boolean rewardVerified = false;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    TTAdManager adManager = TTAdSdk.getAdManager();
    adManager.requestPermissionIfNecessary(this);

    TTAdNative rewardVideoAd = adManager.createAdNative(this);

    rewardVideoAd.loadRewardVideoAd(
        new AdSlot.Builder()
            .setCodeId("")
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setImageAcceptedSize(1080, 1920)
            .setRewardName("积分")
            .setRewardAmount(10)
            .setUserID(DisplayUtils.getUserId(this))
            .setOrientation(TTAdConstant.VERTICAL).build(),
        this);

    int videoFlag = PreferenceUtil.get(this, "insp_video_flag");
    PreferenceUtil.put(this, "insp_video_flag", videoFlag);
  }

  // 返回键禁用
  @Override
  public void onBackPressed() {
  }

  @Override
  public void onAdVideoBarClick() {
    // Ad kind 2 with event 1 marks a click; onAdShow sends event 0 for the same kind.
    EventTracker.reportAdEvent(this, 2, 1);
  }

  @Override
  public void onAdClose() {
    // Closing the ad after the reward is verified returns state 1, closing before it returns 0;
    // load or playback errors return -1.
    finishWithResult(rewardVerified ? 1 : 0);
  }

  @Override
  public void onAdShow() {
    EventTracker.reportAdEvent(this, 2, 0);
  }

  @Override
  public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    // Only stored here; nothing finishes, so a verified reward still waits for the user to close
    // the ad.
    rewardVerified = rewardVerify;
  }

  @Override
  public void onSkippedVideo() {

  }

  @Override
  public void onVideoComplete() {

  }

  @Override
  public void onVideoError() {
    finishWithResult(-1);
  }

  @Override
  public void onError(int code, String message) {
    // A load failure here and a playback error in onVideoError both end the screen with state -1.
    finishWithResult(-1);
  }

  @Override
  public void onRewardVideoAdLoad(TTRewardVideoAd adv) {
    // The listeners go on before showRewardVideoAd, and the ad is shown as soon as it loads,
    // without waiting for onRewardVideoCached.
    adv.setRewardAdInteractionListener(this);
    adv.setDownloadListener(this);
    adv.showRewardVideoAd(this);
  }

  @Override
  public void onRewardVideoCached() {

  }

  /**
   * Puts the state into the launching intent along with req 4001 and returns it with result code
   * 4002; e.g. a verified reward followed by a close gives state 1.
   */
  private void finishWithResult(int state) {
    Intent intent = getIntent();
    intent.putExtra("state", state);
    intent.putExtra("req", 4001);
    setResult(4002, intent);
    finish();
  }

  @Override
  public void onIdle() {

  }

  @Override
  public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    if (downloadStarted == false) {
      downloadStarted = true;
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
}
