/*
 * Base adapter that gives a CommonNavigator its title count, title views and indicator. After
 * changing its data a subclass calls notifyDataSetChanged, which reaches every registered
 * observer; a CommonNavigator's observer then rebuilds the whole bar.
 */
package com.iflytek.dz.voicereader.core.view.indicator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies the titles and the indicator of a CommonNavigator. getIndicator may return null.
 */
public abstract class CommonNavigatorAdapter {
    /**
     * DataSetObservable throws IllegalStateException when an observer is registered twice or
     * unregistered without being registered.
     */
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
