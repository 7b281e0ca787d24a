/*
 * Binds message records into rows with a thumbnail, a name, a two-part price line, an unread
 * marker and a date. The price line is built in one SpannableStringBuilder: the theme colour and a
 * larger size go on the coupon price, and the original price is appended afterwards without
 * either. The whole message row is registered as a clickable child after the base class's own ids.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.PriceUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageBean> {

    public MessageAdapter(int layoutResId, @Nullable List<MessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void initChildClick() {
        super.initChildClick();
        addChildClickViewIds(R.id.recyc_message_item);
    }

    @Override
    protected void convert(BaseVH holder, MessageBean item) {
        super.convert(holder, item);
        int position = holder.getLayoutPosition();
        RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row has a top margin; every row has a 10 px bottom margin.
        if (position == 0) {
            paramsRoot.topMargin = 10;
        }
        paramsRoot.bottomMargin = 10;
        holder.getView(R.id.recyc_message_item).setLayoutParams(paramsRoot);
        // The icon is a square of the inherited itemWidth with a 5 px gap on its right.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        params.setMargins(0, 0, 5, 0);
        ImageView img = holder.getView(R.id.recyc_message_icon);
        img.setLayoutParams(params);
        GlideImageLoader.load(getAdapterContext(), item.getSicon(), img);
        holder.setText(R.id.recyc_message_name, item.getSname());

        int color = getAdapterContext().getResources().getColor(R.color.theme);
        String price = PriceUtils.formatPrice(PriceUtils.finalPrice(item.getSprice(), item.getCoupon()));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("券后价:");
        builder.append(price);
        builder.append("元");
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        // The colour covers the text built so far; with SPAN_INCLUSIVE_EXCLUSIVE, text appended at
        // the end later falls outside it, so the original price keeps the default colour.
        builder.setSpan(foregroundColorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // "券后价:" is four characters, so 4 to 4 plus the price length spans exactly the amount; a
        // price of "12.50" gives 4 to 9, leaving "元" at normal size.
        builder.setSpan(new AbsoluteSizeSpan(17, true), 4, price.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String sprice = "原价:" + PriceUtils.formatPrice(item.getSyprice()) + "元";
        builder.append(" " + sprice);
        holder.setText(R.id.recyc_message_price, builder);

        TextView textView = holder.getView(R.id.recyc_message_unread);
        // State 0 shows the marker as a theme-coloured pill, with a 100 px radius that fully
        // rounds a small badge; any other state hides it but keeps its space.
        if (item.getState() == 0) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(100);
            shape.setColor(getAdapterContext().getResources().getColor(R.color.theme));
            textView.setBackground(shape);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
        // Keeps only the first ten characters of the date string.
        holder.setText(R.id.recyc_message_date, item.getDate().substring(0,10));

    }

}
