/*
 * Binds each second-level category, an HdkSubCat, to a cell showing its image, loaded with corner
 * values of 20 on all four entries, and its name. There is no click or visibility logic here.
 */
package com.iflytek.dz.voicereader.main.adapter;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.HdkSubCat;
import com.iflytek.dz.voicereader.main.R;

import java.util.List;

/**
 * 二级分类
 */
public class SubcatAdapter extends BaseAdapter<HdkSubCat> {
    public SubcatAdapter(int layoutResId, @Nullable List<HdkSubCat> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkSubCat item) {
        loadImage(helper.getView(R.id.sub_cat_item_img), item.getImgurl(), new float[]{20, 20, 20, 20});
        helper.setText(R.id.sub_cat_item_name, item.getSonName());
    }
}
