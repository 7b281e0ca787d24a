/*
 * The goods bean comes in as the constructor's extra argument and is cast back from params[0].
 * initView then fills the card from it: the image through GlideImageLoader, the name with a shop
 * icon drawn inline, and three price lines formatted by PriceUtils into string resources.
 * createDialog wires the view button to the click handling and the close icon to closing.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

/**
 * Goods card found by the smart search: image, name with its taobao/tmall icon, price after
 * coupon, coupon and original price. The view button goes to the listener, and the close icon
 * closes.
 */
public class WareDialog extends BaseDialog {
    private WareBean ware;

    public WareDialog(Context context, WareBean ware) {
        super(context, ware);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        ware = (WareBean) params[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_ware;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClick(R.id.d_ware_btn);
        bindClose(R.id.d_ware_close);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView img = findView(R.id.d_ware_img);
        // Fixes the image height at four times baseSize and lets the width fill the card.
        img.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseSize * 4));
        GlideImageLoader.loadImage(getContext(), ware.getSicon(), img);

        TextView name = findView(R.id.d_ware_name);
        // An mtype of 0 picks the taobao icon and any other value picks tmall. BeanConverter maps
        // a shop type of "B" to 1 and everything else to 0.
        Drawable icon = getResources().getDrawable(ware.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
        // The icon is sized to the text height, so it scales with the name's font size.
        int iconSize = (int) name.getTextSize();
        icon.setBounds(0, 0, iconSize, iconSize);
        SpannableString nameText = new SpannableString("[icon] " + ware.getSname());
        // "[icon]" is exactly six characters, so the image span replaces that placeholder. The
        // following space stays as a gap before the name.
        nameText.setSpan(new CenterImageSpan(icon), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        name.setText(nameText);

        TextView price = findView(R.id.d_ware_price);
        // The shown price is the list price minus the coupon. For example, sprice 59.9 with coupon
        // 10 shows 49.9 as formatted by PriceUtils.
        price.setText(getContext().getString(R.string.d_ware_price, PriceUtils.formatPrice(PriceUtils.subtract(ware.getSprice(), ware.getCoupon()))));
        TextView coupon = findView(R.id.d_ware_coupon);
        // A coupon of 0 or less hides the coupon line entirely instead of showing a zero amount.
        if (ware.getCoupon() > 0) {
            coupon.setText(getContext().getString(R.string.d_ware_coupon, PriceUtils.formatPrice(ware.getCoupon())));
        } else {
            coupon.setVisibility(View.GONE);
        }
        TextView originalPrice = findView(R.id.d_ware_yprice);
        originalPrice.setText(getContext().getString(R.string.d_ware_yprice, PriceUtils.formatPrice(ware.getSyprice())));
        // setFlags replaces every paint flag with strike-through plus anti-aliasing; it does not
        // add to the existing flags.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
