/*
 * Binds one product card on a category page: outer margins chosen by position parity, a rounded
 * image, a platform icon before the title, list and after-coupon prices, the sales count, and a
 * coupon badge that appears only when the coupon amount is positive.
 */
package com.iflytek.dz.voicereader.other;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.TbMaterielBean;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

public class TypeAdapter extends BaseAdapter<TbMaterielBean> {
    public TypeAdapter(int layoutResId, @Nullable List<TbMaterielBean> data) {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseVH helper, TbMaterielBean item) {
        super.convert(helper, item);
        int position = helper.getLayoutPosition();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 20;
        // Even layout positions get the wider left margin and odd ones the wider right, e.g.
        // position 3 gets left 10 and right 20.
        if (position % 2 == 0) {
            params.leftMargin = 20;
            params.rightMargin = 10;
        } else {
            params.leftMargin = 10;
            params.rightMargin = 20;
        }
        helper.setLayoutParams(R.id.type_item, params);
        helper.setRadius(R.id.type_item, 20.0F);
        //图片
        loadImage(helper.getView(R.id.type_item_img), item.getPictUrl(), new float[]{20, 20, 0, 0});
        //标题
        SpannableString name = new SpannableString("  " + item.getTitle());
        // userType 0 selects the Taobao icon and price label; any other value selects Tmall.
        Drawable icon = getRes().getDrawable(item.getUserType() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        int iconSize = unitSize / 3;
        icon.setBounds(0, 0, iconSize, iconSize);
        // The icon span covers only the first of the two leading spaces, index 0 to 1, so the
        // second space separates the icon from the title.
        name.setSpan(new CenterImageSpan(icon), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.type_item_name, name);
        //原价
        float originalPrice = Float.parseFloat(item.getZkFinalPrice());
        float coupon = item.getCouponAmount();
        // The after-coupon price is the final price minus the coupon, computed by
        // PriceUtils.subtract; the final price string is read with Float.parseFloat, which throws
        // NumberFormatException on a non-numeric value.
        float couponPrice = PriceUtils.subtract(originalPrice, coupon);
        helper.setText(R.id.type_item_sprice, (item.getUserType() == 0 ? "淘宝价￥" : "天猫价￥") + PriceUtils.format(originalPrice));
        //销量
        helper.setText(R.id.type_item_sales, item.getVolume() + "人付款");
        //券后价
        helper.setText(R.id.type_item_quanhou, "券后￥" + PriceUtils.format(couponPrice));
        //优惠券
        if (coupon > 0) {
            RelativeLayout couponLayout = helper.getView(R.id.type_cop_layout);
            // The badge height scales with unitSize, e.g. a unitSize of 150 gives 60px.
            int badgeHeight = (int) (unitSize * 0.4);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, badgeHeight);
            layoutParams.setMargins(0, 20, 0, 30);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            couponLayout.setLayoutParams(layoutParams);
            couponLayout.setVisibility(View.VISIBLE);
            TextView couponView = helper.getView(R.id.type_item_coup);
            couponView.setText(PriceUtils.format(coupon) + "元券");
        } else {
            // Rows are recycled, so the badge has to be hidden explicitly or an earlier item's
            // badge would stay visible.
            helper.getView(R.id.type_cop_layout).setVisibility(View.GONE);
        }
    }
}
