package com.iflytek.dz.voicereader.core.view.indicator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The laid-out title views, in the indicator's own coordinates.
     */
    void onPositionDataProvide(List<View> titleViews);
}
