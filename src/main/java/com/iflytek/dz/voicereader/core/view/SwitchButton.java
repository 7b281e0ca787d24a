/*
 * View that draws a pill-shaped track, in the theme colour when on and light gray when off, with a
 * white knob at the matching end. The state is held only in the checked field, and there is no
 * setter, so it changes only through performClick. Each click flips it, redraws and tells the
 * listener, if one is set, the new value.
 */
package com.iflytek.dz.voicereader.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.dz.voicereader.core.R;

/**
 * Rounded on/off switch. A tap toggles it and reports the new state.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // View's touch handling calls performClick only for clickable views, so without this taps
        // would not toggle.
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips and the listener hears it before super.performClick runs any plain click
        // listener.
        checked = !checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float r = h / 2;
        paint.setColor(getResources().getColor(checked ? R.color.theme : R.color.lightgray));
        // A corner radius of half the height gives fully round ends.
        canvas.drawRoundRect(0, 0, getWidth(), h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 3 px less than half the height; in a 60x30 view its centre x is 15
        // when off and 45 when on, with radius 12.
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 3, paint);
    }
}
