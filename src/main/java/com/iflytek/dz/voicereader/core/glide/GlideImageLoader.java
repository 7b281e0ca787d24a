/*
 * Loads images through Glide, either plainly or with chosen corners rounded by
 * RoundedCornersTransform. It also serves as the image loader for the youth banner. Every
 * url-based overload skips the request when the url is null or empty, so the view keeps whatever
 * it already showed. The aliases loadImage, displayImage and loadCornerImage only forward to load.
 */
package com.iflytek.dz.voicereader.core.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    /**
     * Corner radius in pixels used by the url overloads.
     */
    private static final float CORNER_RADIUS = 20F;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static void load(Context context, String url, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).into(view);
        }
    }

    public static void loadImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    public static void displayImage(Context context, String url, ImageView view) {
        load(context, url, view);
    }

    private static RoundedCornersTransform corners(Context context, float radius, boolean tl, boolean tr, boolean bl, boolean br) {
        // The parameters come in tl, tr, bl, br order, but the array is built tl, tr, br, bl,
        // because RoundedCornersTransform reads the corners clockwise.
        return new RoundedCornersTransform(context, new float[]{tl ? radius : 0, tr ? radius : 0, br ? radius : 0, bl ? radius : 0});
    }

    public static void load(Context context, String url, boolean tl, boolean tr, boolean bl, boolean br, ImageView view) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(corners(context, CORNER_RADIUS, tl, tr, bl, br))).into(view);
        }
    }

    public static void loadImage(Context context, String url, boolean tl, boolean tr, boolean bl, boolean br, ImageView view) {
        load(context, url, tl, tr, bl, br, view);
    }

    public static void loadCornerImage(Context context, String url, boolean tl, boolean tr, boolean bl, boolean br, ImageView view) {
        load(context, url, tl, tr, bl, br, view);
    }

    /**
     * For resources, size is used as the corner radius in pixels, and no empty check applies.
     */
    public static void load(Context context, int resId, int size, boolean tl, boolean tr, boolean bl, boolean br, ImageView view) {
        Glide.with(context).load(resId).apply(RequestOptions.bitmapTransform(corners(context, size, tl, tr, bl, br))).into(view);
    }
}
