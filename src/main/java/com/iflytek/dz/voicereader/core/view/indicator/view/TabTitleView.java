/*
 * Adds two things to the parent's colour switching: a text size in sp and a typeface style for the
 * selected state. On deselection it goes back to the normal size and a plain style. Each override
 * calls super first, so the colour is set before the size and style.
 */
package com.iflytek.dz.voicereader.core.view.indicator.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

/**
 * SimplePagerTitleView that also changes text size (sp) and style with the selection.
 */
public class TabTitleView extends SimplePagerTitleView {
    /**
     * A size of 0 or less leaves the current text size unchanged. Both sizes start at 0, so
     * nothing is resized until a setter runs.
     */
    private float normalSize;
    private float selectedSize;
    /**
     * This is a Typeface style constant such as Typeface.BOLD. Its default of 0 equals
     * Typeface.NORMAL, so without a setter call the selected tab is not styled.
     */
    private int selectedStyle;

    public TabTitleView(Context context) {
        super(context);
    }

    public void setNormalSize(float normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedSize(float selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (selectedSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, selectedSize);
        }
        setTypeface(Typeface.DEFAULT, selectedStyle);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (normalSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, normalSize);
        }
        setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
    }
}
