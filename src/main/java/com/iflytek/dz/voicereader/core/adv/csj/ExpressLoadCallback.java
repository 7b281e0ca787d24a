/*
 * Turns the SDK's express-ad load listener into two hooks: onLoaded gets a non-empty list, while
 * an SDK error or a null or empty list calls onLoadFailed.
 */
package com.iflytek.dz.voicereader.core.adv.csj;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public abstract class ExpressLoadCallback implements TTAdNative.NativeExpressAdListener {

  @Override
  public void onError(int code, String message) {
    onLoadFailed();
  }

  @Override
  public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
    if (ads == null || ads.size() <= 0) {
      onLoadFailed();
    } else {
      onLoaded(ads);
    }
  }

  protected abstract void onLoaded(List<TTNativeExpressAd> adv);

  protected abstract void onLoadFailed();
}
