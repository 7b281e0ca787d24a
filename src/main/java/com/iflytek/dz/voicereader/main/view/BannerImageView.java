/*
 * Tangram cell view that shows one remote image, taken from the cell's imgUrl parameter, at a
 * fixed size of half by one fifth of the screen width. It forwards clicks to the cell.
 */
package com.iflytek.dz.voicereader.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.dz.voicereader.core.util.ScreenInfo;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class BannerImageView extends SimpleDraweeView implements ITangramViewLifeCycle {

    private String imageUrl;
    /**
     * Field initializers run before the constructor body, so this is already set when the layout
     * params are built.
     */
    private int screenWidth = ScreenInfo.getInstance().width;

    public BannerImageView(Context context) {
        this(context, null);
    }

    @Override
    public void cellInited(BaseCell cell) {
        this.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        imageUrl = cell.optStringParam("imgUrl");
        // Each bind reloads whatever imgUrl holds, replacing the previous image.
        setImageURI(imageUrl);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // E.g. a 1080 px screen gives a 540 by 216 px view.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth / 2, screenWidth / 5);
        this.setScaleType(ScaleType.CENTER_CROP);
        this.setAdjustViewBounds(true);
        this.setLayoutParams(layoutParams);
    }
}
