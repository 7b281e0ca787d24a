/*
 * Binds each browsing-history ware into a card row. Each row gets fixed pixel margins and padding
 * on its root, a square thumbnail loaded through GlideImageLoader, a title led by an inline badge
 * image, a coupon price with an enlarged amount, a struck-through original price, monthly sales
 * and an optional coupon box. initChildClick adds the delete text as a clickable child after
 * whatever the base class registers. All binding in convert sits in one try block, so an exception
 * prints its trace and leaves the rest of that row as it was.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

public class HistoryAdapter extends BaseAdapter<WareBean> {

    public HistoryAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void initChildClick() {
        super.initChildClick();
        addChildClickViewIds(R.id.recyc_history_cancel);
    }

    @Override
    protected void convert(BaseVH holder, WareBean item) {
        super.convert(holder, item);
        try {
            int position = holder.getLayoutPosition();
            LinearLayout.LayoutParams paramsRoot = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the first row gets a top margin, so the list opens with a 10 px gap while later
            // rows are spaced by the 10 px bottom margin alone; values set on LayoutParams are
            // pixels.
            if (position == 0) {
                paramsRoot.topMargin = 10;
            }
            paramsRoot.bottomMargin = 10;
            View viewRoot = holder.getView(R.id.recyc_history_layout);
            viewRoot.setLayoutParams(paramsRoot);
            viewRoot.setPadding(20, 10, 20, 10);

            // The thumbnail is square at twice DisplayUtils' base size, so a base of 40 gives 80 x
            // 80.
            int width = DisplayUtils.getBaseSize(getAdapterContext()) * 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.setMargins(0, 0, 15, 0);
            ImageView img = holder.getView(R.id.recyc_history_img);
            img.setLayoutParams(params);
            GlideImageLoader.load(getAdapterContext(), item.getSicon(), img);

            // The "[icon]" placeholder fills indexes 0 to 5 and is covered by the image span
            // below; the space at index 6 keeps a gap before the name.
            String name = "[icon] " + item.getSname();
            SpannableString spannableString = new SpannableString(name);
            //获取需要插入的表情图片d
            Drawable imageDrawable = getAdapterContext().getResources().getDrawable(item.getMtype() == 0 ? R.mipmap.taobao : R.mipmap.tmall);
            imageDrawable.setBounds(0, 0, 40, 40);
            //设置需要插入的表情图片
            CenterImageSpan imageSpan = new CenterImageSpan(imageDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.setText(R.id.recyc_history_name, spannableString);

            // "券后价 " is four characters, so the size span starting at index 3 enlarges the space
            // and the whole formatted amount to 17 dip.
            String price = "券后价 " + PriceUtils.formatPrice(PriceUtils.finalPrice(item.getSprice(), item.getCoupon()));
            SpannableString spannableStringPrice = new SpannableString(price);
            spannableStringPrice.setSpan(new AbsoluteSizeSpan(17, true), 3, price.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.recyc_history_price, spannableStringPrice);

            String sprice = "原价:" + PriceUtils.formatPrice(item.getSyprice());
            TextView tvSprice = holder.getView(R.id.recyc_history_sprice);
            // Adds strike-through to the existing paint flags.
            tvSprice.setPaintFlags(tvSprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvSprice.setText(sprice);
            holder.setText(R.id.recyc_history_sales, "月销" + item.getSales() + "件");

            // Rows are recycled, so the positive branch must set VISIBLE again; INVISIBLE keeps
            // the box's space so the row height does not change between items.
            if (item.getCoupon() <= 0) {
                holder.getView(R.id.recyc_history_coupon_layout).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.recyc_history_coupon_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.recyc_history_coupon, PriceUtils.formatPrice(item.getCoupon()) + "元");
            }
            holder.setText(R.id.recyc_history_cancel, "删除记录");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
