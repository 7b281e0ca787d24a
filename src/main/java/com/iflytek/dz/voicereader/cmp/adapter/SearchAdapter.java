/*
 * Renders search results in a multi-type list. decorateView styles a view supplied by the base
 * adapter with a top margin and a faint red background. convertItem fills each SearchBean card
 * with a half-screen-high picture, a title led by a platform logo, price lines that switch on
 * whether a coupon exists, monthly sales, a shop label with fallbacks and an optional rebate hint.
 * Sizes come from the screen width and the inherited unitSize.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.base.adapter.BaseMultiAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

public class SearchAdapter extends BaseMultiAdapter<SearchBean> {

    public SearchAdapter(Activity context, int layoutResId, @Nullable List<SearchBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void decorateView(View view) {
        // The 16 top margin is raw pixels and is not scaled by density.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0,16,0,0);
        view.setLayoutParams(lp);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getActivity().getResources().getColor(R.color.redb));
        // Alpha 30 of 255 keeps the red tint faint.
        background.setAlpha(30);
        view.setBackground(background);
    }


    @Override
    protected void convertItem(BaseVH helper, SearchBean item) {
        // The platform logo is a square a third of unitSize, so a unitSize of 90 gives 30 by 30.
        int imgWidth = unitSize/3;
        int imgHeight = imgWidth ;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin=8;
        lp.rightMargin=8;
        lp.topMargin=16;
        helper.setLayoutParams(R.id.srh_list_item,lp);
        helper.setCornerRadius(R.id.srh_list_item,15.0F);
        bindViewId(R.id.srh_list_item);

        int picWidth = BaseApplication.getScreenWidth();
        // The picture height is half the screen width, for example 540 on a 1080-wide screen.
        int picHeight = picWidth / 2 ;
        ImageView img = helper.getView(R.id.srh_list_img);
        img.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,picHeight));
        String whiteImg = item.getWhite_image();
        // Falls back to pict_url when the white-background image is null or empty.
        if(TextUtils.isEmpty(whiteImg))whiteImg = item.getPict_url();
        GlideImageLoader.load(getActivity(), whiteImg, true,true,false, false, img);

        // the "[icon]" placeholder is replaced by the shop platform logo
        SpannableString ss = new SpannableString("[icon] "+item.getTitle());
        // user_type 0 picks the taobao logo, 1 the tmall logo, and any other value the pinduoduo
        // logo.
        Drawable drawable = getActivity().getResources().getDrawable(item.getUser_type()==0? R.mipmap.taobao: item.getUser_type()==1?R.mipmap.tmall: R.mipmap.ic_pinduoduo);
        drawable.setBounds(0,0, imgWidth, imgHeight);
        // Span 0 to 6 covers exactly the six characters of "[icon]", so the title text after the
        // space keeps its normal rendering.
        ss.setSpan(new CenterImageSpan(drawable, 1), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.srh_list_name, ss);

        Spannable spans;
        String price;
        // With a coupon, the main price is the final price minus the coupon; otherwise it is the
        // final price itself.
        if(item.getCoupon()>0){
            price = "券后 ￥"+ PriceUtils.formatPrice(PriceUtils.subtract(item.getZk_final_price(), item.getCoupon())) ;
        }else{
            price = "现价 ￥"+PriceUtils.formatPrice(item.getZk_final_price());
        }
        spans = new SpannableString(price) ;
        // The first four characters are the two-character label, the space and the currency sign,
        // drawn at 10 dp so the number stands out.
        spans.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.srh_list_price, spans);

        if(item.getCoupon()<=0){
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.INVISIBLE);
        }else{
            helper.getView(R.id.srh_list_coupon_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.srh_list_coupon, PriceUtils.formatPrice(item.getCoupon())+"元");
        }
        String subPrice ;
        // With a coupon, the struck-through line shows the pre-coupon final price; without one, it
        // shows the reserve price.
        if(item.getCoupon()>0){
            subPrice = "现价:"+ PriceUtils.formatPrice(item.getZk_final_price()) ;
        }else{
            subPrice = "原价:"+ PriceUtils.formatPrice(item.getReserve_price());
        }
        helper.setText(R.id.srh_list_sprice,subPrice) ;
        TextView subPriceTextView = helper.getView(R.id.srh_list_sprice) ;
        // setFlags replaces all paint flags, so anti-aliasing is set again along with
        // strike-through.
        subPriceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);

        // Sales come from getSales when user_type is 2 and from getVolume otherwise.
        helper.setText(R.id.srh_list_sales, "月销售"+(item.getUser_type()==2?item.getSales():item.getVolume())+"件");
        String shopName = item.getShop_title();
        // The shop label falls back from shop title to provcity, then to a fixed placeholder when
        // both are empty.
        if(TextUtils.isEmpty(shopName)){
            shopName = item.getProvcity();
            if(TextUtils.isEmpty(shopName))shopName = "店铺:--" ;
        }
        ((TextView) helper.getView(R.id.srh_list_shop)).setText(shopName);

        // The rebate hint is removed from layout when the feature is off or fcode is zero or less.
        if(!DisplayUtils.isFanliEnabled()||item.getFcode()<=0){
            helper.getView(R.id.srh_list_fanli).setVisibility(View.GONE);
        }else{
            String fanli = DisplayUtils.formatFanli(item.getFcode());
            String hint = getActivity().getResources().getString(R.string.fanli_hint, "￥"+fanli);
            helper.setText(R.id.srh_list_fanli,hint) ;
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(8);
            gd.setColor(getActivity().getResources().getColor(R.color.pink));
            gd.setAlpha(30);
            helper.getView(R.id.srh_list_fanli).setBackground(gd);
            helper.getView(R.id.srh_list_fanli).setVisibility(View.VISIBLE);
        }
    }

}
