/*
 * Binds each SchoolBean row. It loads a bundled drawable, chosen by the item's resource id, into
 * the row image as a rounded, center-cropped bitmap sized from the screen width. It then sets the
 * row title.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.SchoolBean;
import com.iflytek.dz.voicereader.core.glide.RoundedCornersTransform;

import java.util.List;

public class SchoolAdapter extends BaseAdapter<SchoolBean> {

    public SchoolAdapter(int layoutResId, @Nullable List<SchoolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, SchoolBean item) {
        super.convert(helper, item);
        // The image box is the screen width by two sevenths of it, using integer division, so a
        // 1080 px screen gives 1080 by 308.
        int width = BaseApplication.getScreenWidth() ;
        int height = width*2/7;
        ImageView img = helper.getView(R.id.school_item_img);
        // The memory cache is skipped, while the disk cache keeps all versions of the image.
        RequestOptions options = new RequestOptions()
                .skipMemoryCache(true)
                .override(width,  height)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop() ;
        // Corners are rounded with radius 15 on top of the center crop.
        RequestOptions roundOptions = options.transform(new RoundedCornersTransform(getAdapterContext(), 15.0F));
        // Glide treats the boxed Integer as an Android resource id, not as a URL.
        Glide.with(getAdapterContext()).asBitmap().load(Integer.valueOf(item.getResid())).apply(roundOptions).into(img);
        helper.setText(R.id.school_item_title, item.getLtitle());
    }
}
