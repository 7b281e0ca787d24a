/*
 * Binds a saved-item row: card margins, a square thumbnail loaded through Glide, a name led by an
 * image badge, a two-part price line, monthly sales and an optional coupon badge. initClickIds
 * adds the share and cancel views as child click ids, on top of whatever the base class registers.
 * The price line is built in a fixed order. First comes the label and the selling price, which are
 * colored and enlarged. Then a reference price is appended and struck through. The colored and
 * enlarged spans are set before the append, so their exclusive ends keep them off the appended
 * text.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

/**
 *
 * 收藏界面adapter
 */
public class CollectionAdapter extends BaseAdapter<WareBean> {
    public CollectionAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void initClickIds() {
        super.initClickIds();
        addChildClickViewIds(R.id.recyc_collection_share,R.id.recyc_collection_cancel);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        super.convert(helper, item);

        int position=helper.getLayoutPosition();

        LinearLayout.LayoutParams itemParam=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the first row gets a 10 px top margin. Because the params are rebuilt on every
        // bind, a recycled view that moves to another position loses that margin. Every row also
        // gets a 10 px bottom margin, so rows sit 10 px apart.
        if (position==0)
            itemParam.topMargin=10;

        itemParam.bottomMargin=10;

        View item_view=helper.getView(R.id.recyc_collection_item);
        item_view.setLayoutParams(itemParam);
        item_view.setPadding(20,10,20,10);


        // The thumbnail is twice the base size, centered vertically, with a 15 px gap before the
        // text.
        int item_img_width=DisplayUtils.getBaseSize(getCtx())*2;
        LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams(item_img_width,item_img_width);
        imgParam.gravity= Gravity.CENTER_VERTICAL;
        imgParam.setMargins(0,0,15,0);
        ImageView icon=helper.getView(R.id.recyc_collection_image);
        icon.setLayoutParams(imgParam);
        GlideImageLoader.loadImage(getCtx(),item.getSicon(),icon);


        // The placeholder "[icon]" is exactly six characters. The image span over 0..6 replaces
        // it, and the following space keeps a gap before the name.
        String name="[icon] "+item.getSname();

        SpannableString spannableString = new SpannableString(name);

        // An mtype of 0 selects one badge; every other value selects the other. The 40x40 bounds
        // are in pixels.
        Drawable drawable = getCtx().getResources().getDrawable(item.getMtype()==0?R.mipmap.taobao:R.mipmap.tmall);
        drawable.setBounds(0, 0, 40, 40);    //必须设置图片大小，否则不显示
        spannableString.setSpan(new CenterImageSpan(drawable,1),0,6,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        helper.setText(R.id.recyc_collection_name,spannableString);



        int theme_color=getCtx().getResources().getColor(R.color.theme);

        float coupon=item.getCoupon();
        // after_price is used only in the coupon branch below.
        float after_price= PriceUtils.subtract(item.getSprice(),coupon);

        SpannableStringBuilder builder= new SpannableStringBuilder();
        String after;
        // A coupon of zero or less shows the plain selling price. Otherwise the label shows sprice
        // minus the coupon. Both labels are four characters long.
        if (coupon<=0){
           after=" \u73b0\u4ef7 "+PriceUtils.format(item.getSprice())+"  ";
        }else {
            after="\u5238\u540e\u4ef7 "+PriceUtils.format(after_price)+"  ";
        }
        builder.append(after);

        // This span and the size span below both end, exclusively, at the length before the
        // reference price is appended. Text added afterwards therefore takes neither the theme
        // color nor the 17sp size.
        builder.setSpan(new ForegroundColorSpan(theme_color),0, builder.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Index 3 is the space after either label, so the larger size covers the selling price and
        // its trailing spaces.
        builder.setSpan(new AbsoluteSizeSpan(17,true),3,builder.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);



        // With a coupon, the struck reference is the selling price before the coupon. Without one,
        // it is syprice.
        if (coupon>0){
            String price="\u73b0\u4ef7:\uffe5"+PriceUtils.format(item.getSprice());
            builder.append(price);
        }else {
            String price="\u539f\u4ef7:\uffe5"+PriceUtils.format(item.getSyprice());
            builder.append(price);
        }

        // The span starts at after.length(), so only the appended reference price is struck
        // through.
        builder.setSpan(new StrikethroughSpan(), after.length(),builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        helper.setText(R.id.recyc_collection_price,builder);

        helper.setText(R.id.recyc_collection_sales,"\u6708\u9500"+item.getSales()+"\u4ef6");

        // INVISIBLE hides the coupon layout but keeps its space in the row.
        if (item.getCoupon()<=0){
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.recyc_collection_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.recyc_collection_coupon,PriceUtils.format(item.getCoupon())+"\u5143");

        }

        helper.setText(R.id.recyc_collection_share,"\u5206\u4eab");

        helper.setText(R.id.recyc_collection_cancel,"\u53d6\u6d88\u6536\u85cf");





    }
}
