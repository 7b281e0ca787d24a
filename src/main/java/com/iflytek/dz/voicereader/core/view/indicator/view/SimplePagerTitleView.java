/*
 * A centred, single-line TextView used as a pager tab title. The indicator calls onSelected or
 * onDeselected, and the view only switches between two text colours that were stored beforehand.
 */
package com.iflytek.dz.voicereader.core.view.indicator.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;

/**
 * Title in the normal colour, switched to the selected colour while its page is selected.
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colours are 0 until their setters run, and 0 is fully transparent, so both should be
     * set before the first selection callback.
     */
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // This is 10 dp in pixels: at density 2.0 it gives 20 px on the left and right, with no
        // vertical padding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
