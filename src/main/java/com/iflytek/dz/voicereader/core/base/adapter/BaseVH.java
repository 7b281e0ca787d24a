/*
 * View holder that adds chainable setters, each returning the holder, for the layout parameters,
 * rounded background, text size and elevation of a child found by id.
 */
package com.iflytek.dz.voicereader.core.base.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseVH extends BaseViewHolder {

    public BaseVH(@NonNull View view) {
        super(view);
    }

    public BaseVH setLayoutParams(int viewId, ViewGroup.LayoutParams params) {
        getView(viewId).setLayoutParams(params);
        return this;
    }

    /**
     * Rounds the view's background, keeping its colour (white when it has none).
     */
    public BaseVH setCornerRadius(int viewId, float radius) {
        View view = getView(viewId);
        Drawable bg = view.getBackground();
        GradientDrawable shape = new GradientDrawable();
        // Only a plain colour background keeps its colour; images, shapes and other drawables are
        // replaced by the white fill.
        shape.setColor(bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor() : Color.WHITE);
        shape.setCornerRadius(radius);
        view.setBackground(shape);
        // Clipping to the outline rounds the children's drawing at the same corners.
        view.setClipToOutline(true);
        return this;
    }

    public BaseVH setRadius(int viewId, float radius) {
        return setCornerRadius(viewId, radius);
    }

    public BaseVH setTextSize(int viewId, float size) {
        View view = getView(viewId);
        // A view that is not a TextView is left unchanged; the size is taken in scaled pixels.
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(size);
        }
        return this;
    }

    public BaseVH setElevation(int viewId, float elevation) {
        // Elevation is in pixels.
        getView(viewId).setElevation(elevation);
        return this;
    }
}
