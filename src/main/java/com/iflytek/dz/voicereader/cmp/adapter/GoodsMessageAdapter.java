/*
 * Binds a goods message card. It draws a white rounded card with a light gray border and a
 * thumbnail, then shows the title, the after-coupon price, the rebate, a struck-through original
 * price and the sales count. The rebate is turned into text by DisplayUtils.formatFanli, parsed
 * back to a float, and appended to the fanli_hint resource string.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.GoodsMessageBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;

import java.util.List;

public class GoodsMessageAdapter extends BaseAdapter<GoodsMessageBean> {
    public GoodsMessageAdapter(int layoutResId, @Nullable List<GoodsMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GoodsMessageBean item) {
        super.convert(helper, item);

        LinearLayout contentLayout=helper.getView(R.id.msg_goods_content_layout);
        GradientDrawable gradientDrawable=new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(20f);
        // The card gets a 2 px light gray border and 20 px corners.
        gradientDrawable.setStroke(2,getContext().getResources().getColor(R.color.lightgray));
        contentLayout.setBackground(gradientDrawable);

        // The thumbnail is 2.5 times baseSize square, computed with integer math: 225 px for a
        // baseSize of 90.
        LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams(baseSize*5/2,baseSize*5/2);
        imgParam.setMargins(20,20,20,20);
        imgParam.gravity= Gravity.CENTER;
        ImageView img=helper.getView(R.id.tk_goods_item_img);
        img.setLayoutParams(imgParam);
        loadImageWithRadii(img,item.getPictUrl(), new float[]{20f,20f,0f,0f});


        ((TextView) helper.getView(R.id.tk_goods_item_title)).setText(item.getTitle());

        float sprice=item.getZkFinalPrice();//原价

        // parseFloat throws NumberFormatException if the formatted rebate is not numeric. The
        // float is later concatenated through Float.toString, so a whole value such as 2 shows as
        // 2.0.
        float fcode=Float.parseFloat(DisplayUtils.formatFanli(item.getFcode()));//返利

        float price=item.getActualPrice();//券后价格

        SpannableString spannableStringPrice=new SpannableString("\u5238\u540e\u4ef7:\uffe5"+ PriceUtils.format(price));
        // The prefix is five characters: three label characters, a colon and the currency sign.
        // The 18sp span therefore starts exactly at the formatted price.
        spannableStringPrice.setSpan(new AbsoluteSizeSpan(18,true),5,spannableStringPrice.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ((TextView) helper.getView(R.id.tk_goods_item_price)).setText(spannableStringPrice);



        SpannableString fcodeString = new SpannableString(getContext().getResources().getString(R.string.fanli_hint,"\uffe5")+fcode);
        fcodeString.setSpan(new AbsoluteSizeSpan(18,true),4,fcodeString.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tk_goods_item_fcode)).setText(fcodeString);

        TextView spriceText=helper.getView(R.id.tk_goods_item_sprice);

        String sprice_text="\u539f\u4ef7:"+PriceUtils.format(sprice);
        spriceText.setText(sprice_text);
        // setPaintFlags replaces the whole flag set with strike-through alone.
        spriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG ); //中划线
        ((TextView) helper.getView(R.id.tk_goods_item_sales)).setText("\u5df2\u552e"+item.getVolume()+"\u4ef6");
    }
}
