/*
 * Glide transformation that center-crops the input to the requested size, then paints the cropped
 * bitmap through a shader as a rounded rectangle onto a same-sized ARGB_8888 bitmap. Cropping
 * happens before rounding, so the radius is measured in pixels of the final output.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounds the corners of the bitmap that TransformationUtils.centerCrop returns for the requested size.
 */
public class RoundedCornerTransform extends BitmapTransformation {
    /**
     * Each instance keeps its own radius; the one-argument constructor uses 20.
     */
    private float radius;

    public RoundedCornerTransform(Context context) {
        this(context, 20);
    }

    public RoundedCornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest md) {

    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap input, int w, int h) {
        // Cropping first means the rounded corners fall on the edges of the w by h image, not on
        // the edges of the original.
        return applyRoundCorners(pool, TransformationUtils.centerCrop(pool, input, w, h));
    }

    private Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // A recycled pool bitmap of this size is reused when one exists; ARGB_8888 keeps an alpha
        // channel for the area outside the corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The same radius is used on both axes, so with radius 20 each corner becomes a 20-pixel
        // quarter circle.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}
