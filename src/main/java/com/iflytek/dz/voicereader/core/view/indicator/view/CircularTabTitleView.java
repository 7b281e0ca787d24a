/*
 * Keeps a tab title's background in step with the selection. Each selection change first lets the
 * parent apply text colour, size and style, and then swaps the background between the two
 * drawables given through the setters. A drawable that was never set is null, and setting a null
 * background clears it.
 */
package com.iflytek.dz.voicereader.core.view.indicator.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * TabTitleView whose background also follows the selection.
 */
public class CircularTabTitleView extends TabTitleView {
    private Drawable selectedBg;
    private Drawable normalBg;

    public CircularTabTitleView(Context context) {
        super(context);
    }

    public void setSelectedBg(Drawable selectedBg) {
        this.selectedBg = selectedBg;
    }

    public void setNormalBg(Drawable normalBg) {
        this.normalBg = normalBg;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // This runs after super, so the background is the last thing changed on selection.
        setBackground(selectedBg);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackground(normalBg);
    }
}
