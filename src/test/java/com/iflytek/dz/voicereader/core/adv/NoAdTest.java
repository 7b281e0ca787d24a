/*
 * Robolectric tests of the ad layer when no ad is served or SDK events arrive out of order. Inline
 * anonymous SDK objects capture the listeners the code under test hands them. Callbacks append
 * markers to the shared calls list. Each test compares the whole list, so both which callbacks
 * fire and their order are checked. Main-looper idling drains posted work before the assertions.
 */
package com.iflytek.dz.voicereader.core.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.CVideoActivity;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdCallback;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.SplashAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.SplashEventCallback;
import com.iflytek.dz.voicereader.core.adv.tencent.TencentSplashAd;
import com.iflytek.dz.voicereader.MainActivity;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.R;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.other.TypeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NoAdTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void withNoAdEachLoaderEndsInItsCallersFailureCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only onError is overridden. The test passes only if the no-ad failure reaches it, and
        // its marker lands before the splash one.
        NativeAdLoader.getInstance(activity).loadAd(1, 300, new AdCallback() {
            @Override
            public void onError(int code, String msg) {
                calls.add("native");
            }
        });
        TencentSplashAd.getInstance(activity).show(new FrameLayout(activity), new TencentSplashAd.SplashListener() {
            public void onAdPresent() {
            }

            public void onNoAd() {
                calls.add("splash");
            }

            public void onClick() {
            }

            public void onClose() {
            }
        });
        // Runs callbacks posted to the main looper; a failure delivered through a post would
        // otherwise leave calls empty.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("native", "splash"), calls);
    }

    @Test
    public void rewardVideoWithNoAdReturnsStateMinusOne() {
        // After the no-ad path the activity must finish with result code 4002, state -1, and
        // request code 4001 echoed in the extras.
        CVideoActivity video = Robolectric.buildActivity(CVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(video.isFinishing());
        assertEquals(4002, shadowOf(video).getResultCode());
        assertEquals(-1, shadowOf(video).getResultIntent().getIntExtra("state", 0));
        assertEquals(4001, shadowOf(video).getResultIntent().getIntExtra("req", 0));
    }

    @Test
    public void rewardVideoClosedBeforeRewardVerifyReturnsStateZero() {
        // Pass 0 closes without a reward and pass 1 verifies a reward first, so the state extra
        // must equal the loop index, 0 then 1. The default -1 makes a missing extra fail both
        // passes.
        for (int verified = 0; verified < 2; verified++) {
            CVideoActivity video = Robolectric.buildActivity(CVideoActivity.class).create().get();
            if (verified == 1) video.onRewardVerify(true, 10, "积分");
            video.onAdClose();
            assertEquals(verified, shadowOf(video).getResultIntent().getIntExtra("state", -1));
        }
    }

    @Test
    public void expressAdsKeepTheirOwnCallbackAndTheScreenShowingThem() {
        // The loader is first obtained with an activity that is then destroyed. getInstance with
        // the second activity must rebind to it, or the dislike callback would record "destroyed".
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ExpressAdLoader.getInstance(first.get());
        first.destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        TTNativeExpressAd.ExpressAdInteractionListener[] listener = new TTNativeExpressAd.ExpressAdInteractionListener[2];
        for (int i = 0; i < 2; i++) {
            int n = i;
            ExpressAdLoader.getInstance(second).showExpressAd(new TTNativeExpressAd() {
                public void setExpressInteractionListener(ExpressAdInteractionListener l) {
                    listener[n] = l;
                }

                public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback c) {
                    calls.add(activity == second ? "second" : "destroyed");
                }

                public int getInteractionType() {
                    return 0;
                }

                public void setDownloadListener(TTAppDownloadListener l) {
                }

                public void render() {
                }
            }, new ExpressAdCallback() {
                @Override
                protected void onRendered(View view) {
                    calls.add("rendered" + n);
                }
            });
        }
        // Only the first ad renders. Expecting just "rendered0" shows the second ad's callback did
        // not replace the first, while both dislike callbacks got the second activity.
        listener[0].onRenderSuccess(null, 0, 0);
        assertEquals(Arrays.asList("second", "second", "rendered0"), calls);
    }

    @Test
    public void csjSplashShowSkipAndTimeOverReachTheScreensHooks() {
        TTSplashAd.AdInteractionListener[] listener = new TTSplashAd.AdInteractionListener[1];
        TTSplashAd ad = new TTSplashAd() {
            public View getSplashView() {
                return null;
            }

            public void setSplashInteractionListener(AdInteractionListener l) {
                listener[0] = l;
            }

            public int getInteractionType() {
                return 0;
            }

            public void setDownloadListener(TTAppDownloadListener l) {
            }
        };
        // The activity is only built, not set up, since the test fires the SDK listener captured
        // in listener[0] directly.
        SplashAdLoader.getInstance(Robolectric.buildActivity(Activity.class).get()).bindSplashListeners(ad, new SplashEventCallback() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdSkip() {
                calls.add("skip");
            }

            @Override
            public void onAdTimeOver() {
                calls.add("timeover");
            }
        });
        // The expected list holds a single "timeover", so the time-over arriving after the skip
        // must not reach the callback.
        listener[0].onAdShow(null, 0);
        listener[0].onAdTimeOver();
        listener[0].onAdSkip();
        listener[0].onAdTimeOver();
        assertEquals(Arrays.asList("show", "timeover", "skip"), calls);
    }

    @Test
    @Config(application = MainApplication.class)
    public void categoryTabWithAdSwitchOnShowsAndItsAdCallbackHearsNoAd() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Turns the ad switch on, then replaces the NativeAdLoader singleton through its static
        // field "instance". Every banner load made afterwards goes through this subclass.
        DisplayUtils.setAdSwitch(a, 1);
        ReflectionHelpers.setStaticField(NativeAdLoader.class, "instance", new NativeAdLoader(a) {
            @Override
            public void loadBannerAd(int type, int count, int width, AdCallback cb) {
                // Passes the failure on to the caller first, then records the simple name of the
                // class enclosing the caller's callback. That name is TypeFragment when the
                // category tab asked for the banner.
                super.loadBannerAd(type, count, width, new AdCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        cb.onError(code, msg);
                        calls.add(cb.getClass().getEnclosingClass().getSimpleName());
                    }
                });
            }
        });
        ((RadioGroup) a.findViewById(R.id.main_btm_radio_group)).check(R.id.main_btm_menu_type);
        ShadowLooper.idleMainLooper();
        View type = a.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        // The pager must hold 10 pages, and the ad container stays empty because no ad arrives.
        assertEquals(10, ((ViewPager) type.findViewById(R.id.type_viewpager)).getAdapter().getCount());
        assertEquals(0, ((ViewGroup) type.findViewById(R.id.type_adv_content)).getChildCount());
        assertTrue(calls.contains(TypeFragment.class.getSimpleName()));
    }
}
