/*
 * Binds ware items into a two-column grid of rounded cards. Column parity sets the side margins.
 * Each card gets a half-screen-tall image, a badge-led name, a price with a small prefix, a coupon
 * badge, a struck-through reference price, monthly sales and an optional rebate label. The whole
 * card is registered as a child click id. The screen width is captured once, at construction.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

/**
 * 网格广场适配器
 */
public class GridAdapter extends BaseAdapter<WareBean> {

    private int screenWidth;

    public GridAdapter(int layoutResId, @Nullable List<WareBean> data) {
        super(layoutResId, data);
        screenWidth= BaseApplication.getScreenWidth();
    }

    @Override
    protected void initClickIds() {
        super.initClickIds();
        addChildClickViewIds(R.id.list_grid_item);
    }

    @Override
    protected void convert(BaseVH helper, WareBean item) {
        // Header count is added before the parity test. An even sum gives the card 16 px outside
        // and 8 px inside, and an odd sum mirrors this. Two adjacent inner margins of 8 add up to
        // a 16 px gutter, which matches the outer edges.
        int layoutPosition=helper.getLayoutPosition()+getHeaderLayoutCount();
        int icon_length=baseSize/3;

        LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        if (layoutPosition%2==0){
            param.leftMargin=16;
            param.rightMargin=8;
        }else {
            param.leftMargin=8;
            param.rightMargin=16;
        }
        param.topMargin=16;
        helper.setLayoutParams(R.id.list_grid_item,param);
        helper.setCornerRadius(R.id.list_grid_item,15.0F);


        // The image height is half the screen width, 540 px on a 1080 px screen. Its width matches
        // the card.
        int img_height=screenWidth/2;
        ImageView img=helper.getView(R.id.list_grid_img);

        LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,img_height);


        img.setLayoutParams(imgParam);


        GlideImageLoader.loadCornerImage(getCtx(),item.getSicon(),true,true,false,false,img);

        String name="[icon] "+item.getSname();

        SpannableString spannableString = new SpannableString(name);

        Drawable drawable = getCtx().getResources().getDrawable(item.getMtype()==0?R.mipmap.taobao:R.mipmap.tmall);
        // The badge is a third of baseSize square. The span over 0..6 replaces exactly the
        // six-character placeholder.
        drawable.setBounds(0, 0, icon_length, icon_length);    //必须设置图片大小，否则不显示
        spannableString.setSpan(new CenterImageSpan(drawable,1),0,6,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.list_grid_name,spannableString);

        // Both price prefixes are four characters: two label characters, a space and the currency
        // sign. The 10sp span over 0..4 shrinks only the prefix and leaves the number at the
        // default size.
        String price="\u73b0\u4ef7 \uffe5"+PriceUtils.format(item.getSprice());
        if (item.getCoupon()>0) {
             price="\u5238\u540e \uffe5"+PriceUtils.format(PriceUtils.subtract(item.getSprice(), item.getCoupon()));
        }
        Spannable span = new SpannableString( price);
        span .setSpan(new AbsoluteSizeSpan(10,true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        helper.setText(R.id.list_grid_price, span);

        // INVISIBLE hides the coupon badge but keeps its space in the card.
        if (item.getCoupon()<=0){
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.list_grid_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.list_grid_coupon,PriceUtils.format(item.getCoupon())+"\u5143");

        }

        // As in the saved-item rows, the struck reference price is the selling price when there is
        // a coupon and syprice when there is not.
        String sprice=item.getCoupon()>0? "\u73b0\u4ef7:" +PriceUtils.format(item.getSprice()):"\u539f\u4ef7:"+PriceUtils.format(item.getSyprice());
        helper.setText(R.id.list_grid_sprice,sprice);

        TextView sprice_text=helper.getView(R.id.list_grid_sprice);
        TextPaint paint=sprice_text.getPaint();
        // setFlags replaces the whole flag set, so anti-aliasing is ORed in to keep it alongside
        // the strike-through.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.list_grid_sales,"\u6708\u9500"+item.getSales()+"\u4ef6");


        // The rebate label is dropped with GONE when the feature is off or fcode is zero or less.
        // fcode is cast to long before formatting.
        if (!DisplayUtils.isFanliEnabled()||item.getFcode()<=0){
            helper.getView(R.id.list_grid_fanli).setVisibility(View.GONE);
        }else {


            String fanli=DisplayUtils.formatFanli((long) item.getFcode());

            String fanli_text=getCtx().getResources().getString(R.string.fanli_hint,"\uffe5"+fanli);


            helper.setText(R.id.list_grid_fanli, fanli_text);

            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setCornerRadius(8f);
            gradientDrawable.setColor(getCtx().getResources().getColor(R.color.pink));
            // An alpha of 30 out of 255 leaves only a faint pink tint behind the rebate text.
            gradientDrawable.setAlpha(30);

            helper.getView(R.id.list_grid_fanli).setBackground(gradientDrawable);
            helper.getView(R.id.list_grid_fanli).setVisibility(View.VISIBLE);

        }


    }
}
