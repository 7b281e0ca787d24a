/*
 * Indicator view that draws a single rounded bar along its bottom edge. Pager callbacks store the
 * current position and offset, and onPositionDataProvide stores the title views. onDraw blends the
 * left edge and width of the current title with those of the next one by the offset, so the bar
 * slides and stretches between titles during a swipe.
 */
package com.iflytek.dz.voicereader.core.view.indicator.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Rounded line along the bottom under the selected title, sliding with the pager. Mode 1 makes
 * it as wide as the title's text, any other mode as wide as the title.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    /**
     * Empty until the navigator's first layout, so nothing is drawn before then.
     */
    private List<View> titleViews = Collections.emptyList();
    /**
     * Null leaves the paint's default colour; otherwise position i uses colors[i mod size].
     */
    private List<Integer> colors;
    /**
     * 1 means text width; 0, the default, and any other value mean the full title width.
     */
    private int mode;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        // Default thickness of 3 dp in pixels, e.g. 9 px at density 3.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        // positionOffset runs from 0 to 1 as the pager moves from position towards position + 1.
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
        invalidate();
    }

    private float left(int index) {
        View title = titleViews.get(index);
        // Centres the bar in its title: a title at 100, 80 wide, with 50 px of text gives a left
        // of 115 in mode 1.
        return title.getLeft() + (title.getWidth() - width(title)) / 2;
    }

    private float width(View title) {
        if (mode == 1 && title instanceof TextView) {
            TextView text = (TextView) title;
            // Measures the raw text with the TextView's paint, ignoring padding and compound
            // drawables.
            return text.getPaint().measureText(text.getText().toString());
        }
        return title.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing before titles arrive or when the position is past them.
        if (position >= titleViews.size()) {
            return;
        }
        // The last page has no next title, so it blends with itself and stays put.
        int next = Math.min(position + 1, titleViews.size() - 1);
        // Linear blend: a left of 100 moving to 220 at offset 0.25 gives 130.
        float start = left(position) + (left(next) - left(position)) * positionOffset;
        float width = width(titleViews.get(position)) + (width(titleViews.get(next)) - width(titleViews.get(position))) * positionOffset;
        line.set(start, getHeight() - lineHeight, start + width, getHeight());
        if (colors != null && !colors.isEmpty()) {
            // The colour follows position only, so it switches at the page change instead of
            // blending.
            paint.setColor(colors.get(position % colors.size()));
        }
        // roundRadius defaults to 0, which gives square corners.
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
