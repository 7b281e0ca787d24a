/*
 * CenterImageSpan with only the default-alignment constructor.
 */
package com.iflytek.dz.voicereader.core.view;

import android.graphics.drawable.Drawable;

public class DrawableSpan extends CenterImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable);
    }
}
