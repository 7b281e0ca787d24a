/*
 * Binds one GuessLikeBean to a row, choosing the platform icon, price label and sales source from
 * user_type: 0 means Taobao, 1 Tmall, and any other value Pinduoduo. The coupon view shows only
 * when the coupon is positive. The rebate view needs both the global rebate switch and a positive
 * fcode.
 */
package com.iflytek.dz.voicereader.other;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.GuessLikeBean;
import com.iflytek.dz.voicereader.core.constant.Platform;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

/**
 * 猜你喜欢 adapter
 */
public class GuessAdapter extends BaseAdapter<GuessLikeBean> {
    public GuessAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseVH helper, GuessLikeBean item) {
        // super.convert runs first, so the fields bound below are set after any binding done in
        // the base class.
        super.convert(helper, item);
        loadImage(helper.getView(R.id.guess_item_img), item.getPict_url(), new float[]{20, 20, 0, 0});
        int type = item.getUser_type();
        SpannableString name = new SpannableString("  " + item.getTitle());
        // type 0 gives the taobao icon, 1 gives tmall, and any other value, such as 2, gives
        // ic_pinduoduo. The price label below uses the same mapping.
        Drawable icon = getRes().getDrawable(type == 0 ? R.mipmap.taobao : type == 1 ? R.mipmap.tmall : R.mipmap.ic_pinduoduo);
        icon.setBounds(0, 0, unitSize / 3, unitSize / 3);
        name.setSpan(new CenterImageSpan(icon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.guess_item_name, name);
        helper.setText(R.id.guess_item_quanhou, "券后￥" + PriceUtils.format(item.getQuanhou_jiage()));
        // The value from getSize is formatted as the platform price after the platform label.
        helper.setText(R.id.guess_item_sprice, (type == 0 ? "淘宝价￥" : type == 1 ? "天猫价￥" : "拼多多价￥") + PriceUtils.format(item.getSize()));
        // The sales source is chosen by comparing with Platform.PDD's type: a match shows the
        // sales_tip text, and anything else shows volume.
        helper.setText(R.id.guess_item_sales, "已售 " + (type == Platform.PDD.getType() ? item.getSales_tip() : item.getVolume()));
        float coupon = item.getCoupon_info_money();
        helper.setText(R.id.guess_item_coup, PriceUtils.format(coupon) + "元券");
        helper.getView(R.id.guess_item_coup).setVisibility(coupon > 0 ? View.VISIBLE : View.GONE);
        // The rebate text is set only when the view will be visible, and otherwise the view is
        // hidden.
        boolean fanli = DisplayUtils.isFanliEnabled() && item.getFcode() > 0;
        if (fanli) helper.setText(R.id.guess_item_fanli, getRes().getString(R.string.fanli_hint, "￥" + DisplayUtils.formatFanli((long) item.getFcode())));
        helper.getView(R.id.guess_item_fanli).setVisibility(fanli ? View.VISIBLE : View.GONE);
    }
}
