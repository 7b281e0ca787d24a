/*
 * Binds one HdkBean to a category product row. The image is as tall as half the window width. A
 * Tmall or Taobao icon comes before the short title, and the price, coupon and sales are shown as
 * the bean's own values. The rebate goes through formatFanli, and the coupon and rebate views are
 * hidden when their amounts are not positive.
 */
package com.iflytek.dz.voicereader.main.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;
import com.iflytek.dz.voicereader.main.R;

import java.util.List;

/**
 * 分类商品
 */
public class SubListAdapter extends BaseAdapter<HdkBean> {
    public SubListAdapter(int layoutResId, @Nullable List<HdkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkBean item) {
        ImageView img = helper.getView(R.id.main_item_img);
        // The width fills the parent and the height is windowWidth / 2: a window 1080 px wide
        // gives an image 540 px high.
        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowWidth / 2));
        loadImage(img, item.getItempic(), new float[]{15, 15, 0, 0});

        SpannableString name = new SpannableString("  " + item.getItemshorttitle());
        // A shoptype of "B" selects tmall, and anything else, null included, selects taobao.
        Drawable icon = getRes().getDrawable("B".equals(item.getShoptype()) ? R.mipmap.tmall : R.mipmap.taobao);
        icon.setBounds(0, 0, unitSize / 3, unitSize / 3);
        name.setSpan(new CenterImageSpan(icon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.main_item_name, name);

        // The price and coupon strings are shown as the bean holds them, with no price formatting.
        helper.setText(R.id.main_item_price, "券后￥" + item.getItemendprice());
        helper.setText(R.id.main_item_coupon, item.getCouponmoney() + "元券");
        // couponmoney has to be numeric text here, because Float.parseFloat throws on anything
        // else. A value of "0" or "-5" hides the coupon.
        helper.setGone(R.id.main_item_coupon, Float.parseFloat(item.getCouponmoney()) <= 0);
        helper.setText(R.id.main_item_sales, "月销" + item.getItemsale() + "件");
        helper.setText(R.id.main_item_fcode, getRes().getString(R.string.fanli_hint, "￥" + DisplayUtils.formatFanli((long) item.getFcode())));
        helper.setGone(R.id.main_item_fcode, item.getFcode() <= 0);
    }
}
