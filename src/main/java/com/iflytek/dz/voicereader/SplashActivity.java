/*
 * Shows a splash screen while two server calls run: one for the bottom button configuration and
 * one for the ad switch. An ad switch of "0" opens the main screen after 3 seconds. "1", a failure
 * or any other reply leads to a splash ad. The stored splash_ad_flag alternates the ad source: 0
 * tries the CSJ loader and 1 tries Tencent. A CSJ ad being shown stores flag+1, and a Tencent ad
 * being shown or missing stores 0. Starting from 0, the launches therefore go CSJ, then Tencent,
 * then CSJ. Every path ends in startMainActivity, which replaces this task with MainActivity.
 */
package com.iflytek.dz.voicereader;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.iflytek.dz.voicereader.core.adv.csj.SplashAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.SplashEventCallback;
import com.iflytek.dz.voicereader.core.adv.tencent.TencentSplashAd;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.bean.BottomButtonBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

public class SplashActivity extends RxAppCompatActivity
{
    private int screenWidth;
    private int screenHeight;
    private RelativeLayout adContainer;
    /**
     * These three flags let a click on the Tencent ad defer navigation. If the click leaves this
     * screen, the main screen opens only after the user returns.
     */
    private boolean adClicked = false;
    private boolean paused = false;
    private boolean adClosed = false;
    private BottomButtonBean bottomButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        adContainer = (RelativeLayout)getLayoutInflater().inflate(R.layout.activity_splash,null);

        setContentView(adContainer);
        hideSystemUi();
        // The first launch time is written only when the key is missing, so later launches keep
        // the original timestamp.
        boolean firstApp = PreferenceUtil.contains(SplashActivity.this, "firstapp");
        if(!firstApp)
        {
            PreferenceUtil.put(SplashActivity.this, "firstapp",System.currentTimeMillis());
        }
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        // Both requests run independently. If the ad switch finishes first, bottomButton can still
        // be null when MainActivity starts.
        fetchButtonConfig();
        fetchAdSwitch();
    }

    /**
     * Left empty so that Back cannot leave the splash screen before it forwards on its own.
     */
    @Override
    public void onBackPressed()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // This handles an ad that was clicked, took the user away and was closed. onClose skipped
        // navigation in that case, so returning to this screen opens the main screen.
        if(adClicked && paused && adClosed)
        {
            startMainActivity();
        }
    }
    /**
     * Remembers the flag read for this launch, so that onAdShow can store the next value.
     */
    private int adFlag;

    private void chooseSplashAd()
    {
        adFlag = PreferenceUtil.getInt(SplashActivity.this, "splash_ad_flag");
        // A stored flag other than 0 or 1 loads no ad.
        switch (adFlag)
        {
            case 0:
                loadCsjSplash();
                break;
            case 1:
                loadTencentSplash();
                break;
            default:
                break;
        }
    }
    private void loadCsjSplash()
    {

        String adSource = "";
        String adId = "";
        // If either CSJ id is empty, the Tencent splash is tried instead. A CSJ load error also
        // falls back to Tencent.
        if(TextUtils.isEmpty(adId) || TextUtils.isEmpty(adSource))
        {
            loadTencentSplash();
            return;
        }
        SplashAdLoader.getInstance(this).loadSplashAd(screenWidth,screenHeight, 3000,new SplashAdLoader.SplashAdCallback()
        {
            @Override
            public void onSplashLoaded(TTSplashAd ad)
            {
                SplashAdLoader.getInstance(getApplicationContext()).bindSplashListeners(ad, csjListener);
                // The ad's view is added to the inflated layout that serves as the content view.
                adContainer.addView(ad.getSplashView());
            }

            @Override
            public void onError(int code, String message)
            {
                loadTencentSplash();
            }
        });
    }
    private void loadTencentSplash()
    {
        String tencentPosId = "TENCENT_SPLASH_POS_ID";

        String tencentAppId = "TENCENT_APP_ID";
        // Without both Tencent ids, no ad is shown and the main screen opens after 2 seconds.
        if(TextUtils.isEmpty(tencentAppId) || TextUtils.isEmpty(tencentPosId))
        {
            startMainDelayed(2000);
            return;
        }

        TencentSplashAd splash = TencentSplashAd.getInstance(SplashActivity.this);

        splash.show(adContainer,tencentListener);
    }
    private SplashEventCallback csjListener = new SplashEventCallback()
    {
        @Override
        public void onAdClicked()
        {
            super.onAdClicked();
        }

        @Override
        public void onAdRendered()
        {

            super.onAdRendered();
        }

        @Override
        public void onAdShow()
        {
            super.onAdShow();
            // Stores 1 after a CSJ ad from flag 0, so the next launch picks Tencent.
            PreferenceUtil.put(getApplicationContext(), "splash_ad_flag",adFlag +1);
        }

        @Override
        public void onAdSkip()
        {
            super.onAdSkip();
            startMainActivity();
        }

        @Override
        public void onAdTimeOver()
        {
            super.onAdTimeOver();
            startMainActivity();
        }
    };
    private TencentSplashAd.SplashListener tencentListener = new TencentSplashAd.SplashListener()
    {
        @Override
        public void onAdPresent()
        {
            // Resets the flag so the next launch goes back to CSJ.
            PreferenceUtil.put(getApplicationContext(), "splash_ad_flag",0);
        }

        @Override
        public void onNoAd()
        {
            PreferenceUtil.put(getApplicationContext(), "splash_ad_flag",0);
            // With no ad to show, the flag is still reset, and the main screen opens after 2
            // seconds.
            startMainDelayed(2000);
        }

        @Override
        public void onClick()
        {
            if(!adClicked)
            {
                adClicked = true;
            }
        }

        @Override
        public void onClose()
        {

            // Navigation happens now unless the ad was both clicked and the activity paused by
            // that click. In that case onResume does it once adClosed is set.
            if(!adClicked || !paused)
            {
                startMainActivity();
            }
            // Set after the check, so onResume sees it when the user comes back from the clicked
            // ad.
            adClosed = true;
        }
    };

    private void fetchButtonConfig()
    {
        AccountApi.fetchBottomButtonConfig(new BeanResultCallback()
        {
            @Override
            public void onFailure(int code, Exception e)
            {
                String msg = "获取按钮配置失败:" + e;
                if(e != null)
                {
                    msg = e.getMessage();
                }
            }

            @Override
            public void onData(String s)
            {
                super.onData(s);

                // An empty reply is routed to onFailure with a null exception, and bottomButton is
                // left as it was.
                if(!TextUtils.isEmpty(s))
                {
                    bottomButton = JSON.parseObject(s, BottomButtonBean.class);
                }
                else
                {
                    onFailure(-1, null);
                }
            }
        });
    }

    private void startMainActivity()
    {
        try
        {

            Intent intent = new Intent(this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes the splash and any other activity in the
            // task, making MainActivity the root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Passes whatever configuration has arrived by now, which may be null.
            intent.putExtra("main_btm", bottomButton);

            startActivity(intent);
            finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void fetchAdSwitch()
    {
        AccountApi.fetchAdSwitch(new BeanResultCallback()
        {
            @Override
            public void onFailure(int code, Exception e)
            {
                // A failed request is treated like switch "1": ads are enabled and a splash ad is
                // chosen.
                DisplayUtils.setAdSwitch(getApplicationContext(), 1);
                chooseSplashAd();
            }

            @Override
            public void onData(String s)
            {
                super.onData(s);

                if(!TextUtils.isEmpty(s))
                {
                    // Only the exact strings "0" and "1" are recognised. Any other reply, such as
                    // " 1", falls through to onFailure and is handled as enabled.
                    if(s.equals("0"))
                    {
                        DisplayUtils.setAdSwitch(getApplicationContext(), 0);
                        startMainDelayed(3000);
                        return;
                    }
                    else if(s.equals("1"))
                    {
                        DisplayUtils.setAdSwitch(getApplicationContext(), 1);
                        chooseSplashAd();
                        return;
                    }

                    onFailure(-1, null);
                }
                else
                {
                    onFailure(-1, null);
                }
            }
        });
    }

    protected void hideSystemUi()
    {
        try
        {
            View decorView = getWindow().getDecorView();
            if(null == decorView)
            {
                return;
            }
            // Between Honeycomb and KitKat only the navigation and status bars are hidden. From
            // KitKat on, sticky immersive mode keeps them hidden after a swipe brings them back
            // briefly.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
            else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
            // A missing action bar makes this throw. The empty catch ignores that, along with any
            // other failure here.
            getSupportActionBar().hide();
        }
        catch (Exception e)
        {

        }

    }

    private void startMainDelayed(long delay)
    {
        try
        {
            // The no-argument Handler posts to the calling thread's Looper. If that thread has
            // none, the constructor throws and the catch prints it, so the main screen is never
            // opened from that call.
            Handler handler = new Handler();
            handler.postDelayed(() -> startMainActivity(), delay);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
