package com.iflytek.dz.voicereader.core.view.indicator.base;

import android.content.Context;

public abstract class CommonNavigatorAdapter extends com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter {

    @Override
    public abstract IPagerTitleView getTitleView(Context context, int index);

    @Override
    public abstract IPagerIndicator getIndicator(Context context);
}
