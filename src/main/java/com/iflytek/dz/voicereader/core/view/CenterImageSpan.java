/*
 * ImageSpan that centres its drawable on the midpoint between the font's ascent and descent:
 * getSize enlarges the line metrics when the drawable is taller than the text, and draw moves the
 * canvas so the drawable's centre meets that midpoint. Both read the drawable's existing bounds,
 * which must be set before the span is used.
 */
package com.iflytek.dz.voicereader.core.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn with the drawable's preset bounds, centred vertically on the text line.
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect rect = getDrawable().getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int centerY = (pfm.ascent + pfm.descent) / 2;
            // Extends the metrics only as far as needed: ascent -20 and descent 4 give centre -8,
            // and a 40 px drawable needs -28 to 12, so ascent becomes -28 and descent 12.
            fm.ascent = fm.top = Math.min(pfm.ascent, centerY - rect.height() / 2);
            fm.descent = fm.bottom = Math.max(pfm.descent, centerY + rect.height() / 2);
        }
        // The advance is bounds.right, which equals the width when bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        canvas.save();
        // y is the baseline; adding the font midpoint and subtracting half the height centres a
        // drawable whose bounds top is 0.
        canvas.translate(x, y + (fm.ascent + fm.descent) / 2f - drawable.getBounds().height() / 2f);
        drawable.draw(canvas);
        canvas.restore();
    }
}
