/*
 * Shows each image URL as a picture as wide as the screen, with its height following the content.
 * The width is read once from BaseApplication when the adapter is built. Each bind applies that
 * width and loads the URL as a bitmap through Glide, starting from the application's shared
 * request options with fitCenter scaling.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;

import java.util.List;

public class ImageAdapter extends BaseAdapter<String> {

    /**
     * Captured at construction, so a later change in screen width is not picked up by this
     * adapter.
     */
    private int screenWidth;

    public ImageAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        screenWidth = BaseApplication.getScreenWidth();
    }

    @Override
    protected void convert(BaseVH holder, String item) {
        super.convert(holder, item);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView image = holder.getView(R.id.detail_info_image_item_img);
        image.setLayoutParams(params);
        RequestOptions options = BaseApplication.getGlideOptions()
                .override(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .fitCenter();
        Glide.with(getAdapterContext()).asBitmap()
                .load(item)
                .apply(options)
                .into(image);
    }
}
