/*
 * Binds one ZtkBean to a row. It loads the image with corner values of 15, puts a Tmall or Taobao
 * icon before the title, and formats the post-coupon price, coupon, monthly sales and rebate text.
 * The coupon and rebate views are hidden when their amounts are not positive.
 */
package com.iflytek.dz.voicereader.main.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.ZtkBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;
import com.iflytek.dz.voicereader.main.R;

import java.util.List;

/**
 * 9块9包邮商品
 */
public class NineAdapter extends BaseAdapter<ZtkBean> {
    public NineAdapter(int layoutResId, @Nullable List<ZtkBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, ZtkBean item) {
        loadImage(helper.getView(R.id.nine_item_img), item.getPict_url(), new float[]{15, 15, 15, 15});

        // The two leading spaces give the icon span a character to replace at index 0, plus a gap
        // before the title.
        SpannableString name = new SpannableString("  " + item.getTitle());
        // A user_type of 1 selects the tmall icon, and every other value selects taobao.
        Drawable icon = getRes().getDrawable(item.getUser_type() == 1 ? R.mipmap.tmall : R.mipmap.taobao);
        // The icon is a square whose side is unitSize / 3 in integer division: with a unitSize of
        // 100 it is 33 by 33.
        icon.setBounds(0, 0, unitSize / 3, unitSize / 3);
        name.setSpan(new CenterImageSpan(icon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.nine_item_name, name);

        helper.setText(R.id.nine_item_price, "券后￥" + PriceUtils.formatPrice(item.getQuanhou_jiage()));
        helper.setText(R.id.nine_item_coupon, PriceUtils.formatPrice(item.getCoupon_info_money()) + "元券");
        // The coupon text is set even when the amount is 0 or less, and this call then hides it.
        helper.setGone(R.id.nine_item_coupon, item.getCoupon_info_money() <= 0);
        helper.setText(R.id.nine_item_sales, "月销" + item.getVolume() + "件");
        helper.setText(R.id.nine_item_fcode, getRes().getString(R.string.fanli_hint, "￥" + DisplayUtils.formatFanli(item.getFcode())));
        // The rebate view is hidden when fcode is 0 or less, even though its text was set above.
        helper.setGone(R.id.nine_item_fcode, item.getFcode() <= 0);
    }
}
