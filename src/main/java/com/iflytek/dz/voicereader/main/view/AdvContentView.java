/*
 * Shows a banner ad inside a Tangram cell view. The constructor fixes the view's size, reads the
 * screen width and requests the ad at once; the loader's callback later fills or empties this
 * layout. The Tangram lifecycle callbacks are empty, so binding a different cell never reloads or
 * changes the ad.
 */
package com.iflytek.dz.voicereader.main.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.ScreenInfo;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class AdvContentView extends RelativeLayout implements ITangramViewLifeCycle {

    /**
     * Screen width, read once at construction; the requested ad width is derived from it.
     */
    private int width;

    public AdvContentView(Context context) {
        this(context, null);
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }


    public AdvContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A 5 px minimum height keeps the empty view measurable before an ad arrives or after it
        // closes.
        setMinimumHeight(5);
        width = ScreenInfo.getInstance().width;
        showAd(this);
    }

    private void showAd(RelativeLayout container) {
        // Outside portrait no request is made and the view stays empty.
        if (DisplayUtils.getOrientation(getContext()) != Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        // The context must be an Activity, or the cast throws. The ad width is 94% of the screen
        // width, truncated, e.g. 1080 gives 1015.
        NativeAdLoader.getInstance((Activity) getContext()).loadBannerAd(0
                , 1
                , (int) (width * 0.94)
                , new AdCallback() {
                    @Override
                    public void onRendered(View view) {
                        super.onRendered(view);
                        if (container != null) {
                            // Clearing first means a later render replaces the previous ad instead
                            // of being added beside it.
                            container.removeAllViews();
                            container.addView(view);
                        }
                    }

                    @Override
                    public void onClose() {
                        super.onClose();
                        if (container != null)
                            container.removeAllViews();
                    }
                });
    }
}
