/*
 * Glide transformation that center-crops a bitmap to the target size, then draws it through a
 * rounded-rectangle path onto a transparent pooled bitmap. Each corner gets its own radius.
 * equals, hashCode and the disk cache key all derive from the radii, so two transforms with equal
 * radii share cached results and different radii never collide.
 */
package com.iflytek.dz.voicereader.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * Crops to the target size and rounds each corner by its own radius in px: top-left, top-right,
 * bottom-right, bottom-left.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Constant prefix for the hash and cache key, so other transformations with the same radii
     * produce different keys.
     */
    private static final String ID = "com.iflytek.dz.voicereader.core.glide.RoundedCornersTransform";

    /**
     * Path.addRoundRect needs an x and y radius per corner, giving eight values in clockwise
     * corner order.
     */
    private final float[] radii = new float[8];

    public RoundedCornersTransform(Context context, float radius) {
        this(context, new float[]{radius, radius, radius, radius});
    }

    /**
     * corners must hold at least four values: top-left, top-right, bottom-right, bottom-left. For
     * example, {20, 20, 0, 0} becomes radii {20, 20, 20, 20, 0, 0, 0, 0}, which rounds only the
     * top edge.
     */
    public RoundedCornersTransform(Context context, float[] corners) {
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = radii[i * 2 + 1] = corners[i];
        }
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 with alpha is needed so the area outside the rounded path stays transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP only matters at the edges, because the path covers exactly the source bounds.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && Arrays.equals(radii, ((RoundedCornersTransform) o).radii);
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Arrays.hashCode(radii);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text includes every radius, so changing one corner invalidates Glide's
        // disk-cached result.
        messageDigest.update((ID + Arrays.toString(radii)).getBytes(StandardCharsets.UTF_8));
    }
}
