/*
 * FrameLayout that paints one filled shape behind its children: a rectangle from the top down to
 * 60% of its height on both sides, closed at the bottom by a quadratic curve from the right edge
 * back to the left. The path is rebuilt on every draw from the current size, so it follows any
 * resize.
 */
package com.iflytek.dz.voicereader.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.dz.voicereader.core.R;

/**
 * Header background in the theme colour whose bottom edge bows downwards.
 */
public class ArcLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FrameLayout skips onDraw by default; without this the shape is never painted.
        setWillNotDraw(false);
        paint.setColor(getResources().getColor(R.color.theme));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h * 0.6f);
        // A quadratic curve's midpoint lies halfway between the chord and the control point, so
        // with h = 100 the chord at 60 and control at 140 put the lowest point at 100, just
        // touching the bottom edge.
        path.quadTo(w / 2f, h * 1.4f, 0, h * 0.6f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
