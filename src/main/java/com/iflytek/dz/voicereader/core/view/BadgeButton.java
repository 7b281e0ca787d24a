/*
 * RadioButton that draws its normal content and then overlays a filled circle with the count as
 * white text. setUnreadMessage only stores the count and asks for a redraw; onDraw works out the
 * text, circle size and position each time from the current text size and top drawable.
 */
package com.iflytek.dz.voicereader.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.iflytek.dz.voicereader.core.R;

/**
 * Bottom tab that draws a red badge with the unread count at the top right of its top icon. A count
 * of 0 or less shows no badge.
 */
public class BadgeButton extends RadioButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int unreadCount;

    public BadgeButton(Context context) {
        super(context);
    }

    public BadgeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnreadMessage(int count) {
        unreadCount = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unreadCount <= 0) {
            return;
        }
        // Counts above 99 show "99+" so the circle stays small.
        String text = unreadCount > 99 ? "99+" : String.valueOf(unreadCount);
        paint.setTextSize(getTextSize() * 0.7f);
        // The radius is at least 0.75 of the badge text size and grows for wide text: text
        // measuring 40 px gives 40 / 2 + 4 = 24 px.
        float radius = Math.max(paint.getTextSize() * 0.75f, paint.measureText(text) / 2 + 4);
        Drawable top = getCompoundDrawables()[1];
        // The centre sits over the top drawable's right edge; with no top drawable it lies one
        // radius right of the view's centre.
        float cx = getWidth() / 2f + (top != null ? top.getBounds().width() / 2f : radius);
        float cy = getPaddingTop() + radius;
        // The single paint is reused for circle and text, so its colour is set before each.
        paint.setColor(getResources().getColor(R.color.redb));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by -(ascent + descent) / 2 centres the glyphs vertically on cy.
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
