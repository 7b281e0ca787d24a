/*
 * Loads native express ads from one of two ad SDKs and relays their render, click, close and error
 * events to an AdCallback. loadAd and loadBannerAd pick a network from the configured ids, in
 * opposite order of preference, derive a height from the width, and hand off to loadGdtAd or
 * loadTouTiaoAd. A TouTiao load error falls back to loadGdtAd with the same count, width and
 * callback. A successful TouTiao load passes its first ad to bindTouTiaoAd, which attaches
 * listeners and then renders it. The Activity is shared state: getInstance replaces it on every
 * call, and SDK requests, dislike dialogs and event reports all read the current value.
 */
package com.iflytek.dz.voicereader.core.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeAdLoader {
    /**
     * Shared instance handed out by getInstance; the public constructor can still make separate
     * loaders that do not share it.
     */
    private static NativeAdLoader instance;
    /**
     * Listeners read this field when their events fire, so a load started earlier reports against
     * whichever Activity getInstance set last.
     */
    private Activity activity;
    /**
     * Set on the first GDT click and never cleared here, so only one click report is sent per
     * loader over its whole life, across all loads.
     */
    private boolean adClicked = false;

    public NativeAdLoader(Activity activity){
        this.activity = activity;
    }

    /**
     * Every call returns the same instance, set to the Activity it is given.
     */
    public static NativeAdLoader getInstance(Activity activity){
        if(instance == null){
            instance = new NativeAdLoader(activity);
        }
        instance.activity = activity;
        return instance;
    }

    /**
     * The GDT ids are checked before the TouTiao ones, so GDT is used when both pairs are set;
     * when neither is set nothing loads and the callback is never called.
     */
    public void loadAd(int count, int width, final AdCallback callback) {
        if(!TextUtils.isEmpty("YOUR_GDT_APP_ID")&&!TextUtils.isEmpty("YOUR_GDT_POS_ID")){//广点通广告
            loadGdtAd(count,width,callback);
        }else if(!TextUtils.isEmpty("")&&!TextUtils.isEmpty("")){//头条广告
            // Height is width divided by 1.56, truncated: width 312 gives 200.
            int height = (int) (width/1.56);
            loadTouTiaoAd("",count,width,height,callback);
        }
    }

    /**
     * Same choice as loadAd in reverse order, TouTiao first. Type 0 uses a 1.78 ratio and any
     * other type uses 1.56: width 356 gives 200 for type 0 and 228 otherwise. The GDT path takes
     * no height, so type only affects TouTiao.
     */
    public void loadBannerAd(int type,int count, int width, final AdCallback callback){
        if(!TextUtils.isEmpty("")&&!TextUtils.isEmpty("")){//头条广告
            int height = type==0?(int) (width/1.78):(int) (width/1.56);
            loadTouTiaoAd("",count,width,height,callback);
        }else  if(!TextUtils.isEmpty("YOUR_GDT_APP_ID")&&!TextUtils.isEmpty("YOUR_GDT_POS_ID")){//广点通广告
            loadGdtAd(count,width,callback);
        }
    }

    /**
     * Builds a GDT express request for the given width and count; results come back through the
     * listener, which renders only the first returned ad. An exception while building or starting
     * the request is printed and the callback is not told.
     */
    private void loadGdtAd(final int count,final int width,final AdCallback callback){
        try {
            final NativeExpressAD.NativeExpressADListener gdtAdListener = new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onNoAD(AdError adError) {
                    // Load failures pass the SDK's error code and message straight through.
                    if(callback!=null){
                        callback.onError(adError.getErrorCode(),adError.getErrorMsg());
                    }
                }

                @Override
                public void onADLoaded(List<NativeExpressADView> list) {
                    if(list!=null){
                        try {
                            for(NativeExpressADView ad:list){
                                // Every ad in the list is checked, and those whose bound data
                                // reports pattern type 2 get their video preloaded, though only
                                // the first ad is rendered.
                                if(ad!=null && ad.getBoundData().getAdPatternType() == 2){
                                    ad.preloadVideo();
                                }
                            }
                            // Render success or failure arrives later in onRenderSuccess or
                            // onRenderFail. An empty list makes get(0) throw, and the catch
                            // absorbs it without calling the callback.
                            if(list.get(0)!=null){
                                list.get(0).render();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {
                    if(callback!=null){
                        // The SDK gives no code for a render failure, so -1 and a fixed message
                        // are sent.
                        callback.onError(-1,"render fail.");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                    // The render report is sent only when a callback exists, so loads without one
                    // are not counted.
                    if(callback!=null&&nativeExpressADView!=null){
                        callback.onRendered(nativeExpressADView);
                        EventTracker.reportAdEvent(activity, 11, 0);
                    }
                }

                @Override
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {
                    if(callback!=null){
                        callback.onClick();
                    }

                    // The click is forwarded every time, but the report goes out only once per
                    // loader because adClicked is never reset.
                    if(!adClicked){
                        adClicked = true;
                        EventTracker.reportAdEvent(activity, 11, 1);
                    }
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {
                    if(callback!=null){
                        callback.onClose();
                    }
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

                }
            };
            ADSize size = new ADSize(width, -2);
            NativeExpressAD expressAd = new NativeExpressAD(this.activity, size, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", gdtAdListener);
            // Video plays with sound both in the feed and on the detail page.
            VideoOption videoOption = new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false)
                    .setDetailPageMuted(false)
                    .build();
            // 这里的 videoOption 即刚才创建的 videoOption 实例
            expressAd.setVideoOption(videoOption);

            expressAd.setVideoPlayPolicy(1);
            expressAd.setBrowserType(BrowserType.Default);
            expressAd.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
            expressAd.setMaxVideoDuration(60);

            expressAd.loadAD(count);
            // 参数是请求数量
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Width and height pass through DisplayUtils.convertSize before the slot is built; the
     * template view asks for the converted width with height 0, while the image size gets both
     * values. Only the first returned ad is bound.
     */
    private void loadTouTiaoAd(String pid,final int count,final int width,final int height, final AdCallback callback) {
        try {
            TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this.activity);
            int w = DisplayUtils.convertSize(this.activity,width);
            int h = DisplayUtils.convertSize(this.activity,height);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(pid) //广告位ID
                    .setSupportDeepLink(true)
                    .setAdCount(count) //请求广告数量
                    .setExpressViewAcceptedSize(w, 0) //期望模板广告view的size
                    .setOrientation(TTAdConstant.VERTICAL) //设置期望视频播放的方向
                    .setImageAcceptedSize(w, h)
                    .build();
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    // Any TouTiao error falls back to GDT with the unconverted width and the same
                    // count and callback, so the callback hears of an error only if the GDT
                    // request also fails.
                    loadGdtAd(count,width,callback);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // A null or empty result, or a null first ad, ends the load silently without
                    // calling the callback.
                    if (ads == null || ads.size() <= 0 || ads.get(0) == null) {
                        return;
                    }
                    bindTouTiaoAd(ads.get(0),callback);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The interaction and dislike listeners are attached before render is called, so the render
     * outcome reaches the callback through them. Exceptions are printed and not forwarded.
     */
    private void bindTouTiaoAd(TTNativeExpressAd ad,final AdCallback callback){
        try {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    // Unlike the GDT path, every click is reported, but only when a callback
                    // exists.
                    if(callback!=null){
                        callback.onClick();
                        EventTracker.reportAdEvent(activity, 1, 1);
                    }
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if(callback!=null){
                        callback.onError(code,msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if(callback!=null && view!= null){
                        callback.onRendered(view);
                        EventTracker.reportAdEvent(activity, 1, 0);
                    }
                }
            });

            // Without an Activity no dislike dialog is set, so onClose cannot come from this ad.
            if (activity!=null){
                //设置dislike弹窗
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int position, String value) {
                        // Choosing any dislike reason closes the ad through onClose; the position
                        // and value are not forwarded.
                        if(callback!=null){
                            callback.onClose();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }

            ad.render();

        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
