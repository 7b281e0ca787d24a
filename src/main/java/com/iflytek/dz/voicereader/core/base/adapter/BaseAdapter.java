/*
 * Base list adapter that fixes its sizes from the application's screen width, creates BaseVH
 * holders and loads images with Glide through the app-wide request options. The context starts as
 * the application and is replaced by the list's context on attach, and the image helpers use
 * whichever is current.
 */
package com.iflytek.dz.voicereader.core.base.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.glide.RoundedCornersTransform;

import java.util.List;

/**
 * Sizes come from the screen width at construction; initClickIds (or initChildClick) runs once
 * there too, to register child click ids.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BaseVH> {

    protected Context mContext;
    protected int windowWidth;
    protected int itemWidth;
    protected int baseSize;
    protected int unitSize;

    public BaseAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        // The application context serves until the adapter is attached to a list.
        mContext = BaseApplication.getContext();
        windowWidth = BaseApplication.getScreenWidth();
        // On a 1080 px wide screen: 77, 98 and 90.
        itemWidth = windowWidth / 14;
        baseSize = windowWidth / 11;
        unitSize = windowWidth / 12;
        // Runs before a subclass constructor body, so fields the subclass sets there are still
        // unset when these hooks run.
        initClickIds();
    }

    protected void initClickIds() {
        initChildClick();
    }

    protected void initChildClick() {
    }

    @Override
    protected void convert(@NonNull BaseVH holder, T item) {
    }

    @NonNull
    @Override
    protected BaseVH createBaseViewHolder(@NonNull View view) {
        // Creating BaseVH here is what lets convert and subclasses use BaseVH's helper methods.
        return new BaseVH(view);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The list's own context replaces the application one for later loads and resources.
        mContext = recyclerView.getContext();
    }

    protected Context getCtx() {
        return mContext;
    }

    protected Context getAdapterContext() {
        return getCtx();
    }

    protected Context getAppContext() {
        return getCtx();
    }

    protected Resources getRes() {
        return getCtx().getResources();
    }

    protected Resources getAdapterResources() {
        return getRes();
    }

    /**
     * Radii are top-left, top-right, bottom-right, bottom-left.
     */
    protected void loadImage(ImageView view, String url, float[] radii) {
        // The shared options are auto-cloned, so adding the transform does not change them for
        // other callers.
        RequestOptions options = BaseApplication.getGlideOptions()
                .transform(new RoundedCornersTransform(getCtx(), radii));
        // Glide ties the request to the current context's lifecycle.
        Glide.with(getCtx()).load(url).apply(options).into(view);
    }

    protected void loadImageWithRadii(ImageView view, String url, float[] radii) {
        loadImage(view, url, radii);
    }

    /**
     * A width or height of -1 keeps the image's own size.
     */
    protected void showImage(SimpleDraweeView view, String url, boolean circle, int width, int height) {
        RequestOptions options = BaseApplication.getGlideOptions();
        if (circle) {
            options = options.circleCrop();
        }
        // The size is overridden only when both sides are positive; for 300 by -1 the image keeps
        // its own size.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        Glide.with(getCtx()).load(url).apply(options).into(view);
    }
}
