/*
 * Fills a goods card from HdkGoodsListDataBean.GoodsData, whose numbers arrive as strings and are
 * parsed here. Every size is derived from the inherited baseSize: the image layout, heart icon,
 * shop logo, coupon tag and buy button. The card shows a play count, a title led by a shop logo,
 * the final and struck original prices, an optional coupon tag and rebate hint, and a gradient buy
 * button.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.tk.HdkGoodsListDataBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

public class VideoListAdapter extends BaseAdapter<HdkGoodsListDataBean.GoodsData> {

    public VideoListAdapter(int layoutResId, @Nullable List<HdkGoodsListDataBean.GoodsData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, HdkGoodsListDataBean.GoodsData item) {
        super.convert(helper, item);
        // The image layout is three times baseSize wide, so 100 gives 300.
        int imgWidth = baseSize*6/2;
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(imgWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        imgLp.setMargins(20,20,20,20);
        imgLp.gravity = Gravity.CENTER;
        helper.getView(R.id.tk_main_video_item_img_layout).setLayoutParams(imgLp);

        SimpleDraweeView img = helper.getView(R.id.tk_main_video_item_img);
        showImage(img, item.getItempic(),false,-1,-1);

        ImageView heart = helper.getView(R.id.tk_main_video_item_heart);
        // The heart is a square of baseSize*6/16, so 100 gives 37 by 37 after integer division.
        RelativeLayout.LayoutParams heartLp = new RelativeLayout.LayoutParams(baseSize*6/16,baseSize*6/16);
        heart.setLayoutParams(heartLp);

        TextView times = helper.getView(R.id.tk_main_video_item_times);
        // parseInt throws NumberFormatException if itemsale is not an integer string.
        int sale = Integer.parseInt(item.getItemsale());
        // Only counts above 10000 are shortened with toTenThousands and the 万 suffix; 10000 itself
        // is shown in full.
        times.setText((sale>10000?(DisplayUtils.toTenThousands(sale)+"万"):(sale+""))+"次播放");

        TextView title = helper.getView(R.id.tk_main_video_item_title);
        // Shop type "C" selects the taobao logo and any other value the tmall logo; a null type
        // throws.
        Drawable drawable = getAdapterResources().getDrawable(item.getShoptype().equals("C")? R.mipmap.taobao: R.mipmap.tmall);
        drawable.setBounds(0,0, baseSize/3,baseSize/3);
        SpannableString ss = new SpannableString("  "+item.getItemshorttitle());
        // The icon replaces the first of the two leading spaces, leaving the second as a gap
        // before the title.
        ss.setSpan(new CenterImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        title.setText(ss);

        TextView desc = helper.getView(R.id.tk_main_video_item_desc);
        desc.setText(item.getItemdesc());

        float origPri = Float.parseFloat(item.getItemprice());
        float resPri = Float.parseFloat(item.getItemendprice());
        float coupon = Float.parseFloat(item.getCouponmoney());
        // The rebate is parsed back from its formatted string so it can be compared with zero
        // below.
        float fanli = Float.valueOf(DisplayUtils.formatFanli(item.getFcode()));

        TextView price = helper.getView(R.id.tk_main_video_item_price);
        // resPri is printed through float string conversion, so 9.9 shows as 9.9 and 10 as 10.0.
        SpannableString spanprice = new SpannableString("￥"+ resPri);
        // Enlarging from index 1 leaves the currency sign at normal size.
        spanprice.setSpan(new AbsoluteSizeSpan(18, true), 1, spanprice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        price.setText(spanprice);

        TextView oriprice = helper.getView(R.id.tk_main_video_item_sprice);
        oriprice.setText("￥"+ PriceUtils.formatPrice(origPri));
        // Strike-through is added to the existing flags, so anti-aliasing stays.
        oriprice.setPaintFlags(oriprice.getPaintFlags() | Paint. STRIKE_THRU_TEXT_FLAG);

        LinearLayout couponLayout = helper.getView(R.id.tk_main_video_coupon_layout);
        if(coupon<=0){
            couponLayout.setVisibility(View.GONE);
        }else{
            couponLayout.setVisibility(View.VISIBLE);
            TextView couponView = helper.getView(R.id.tk_main_video_item_coupon);
            // The coupon tag is 1.2 baseSize by baseSize/2.5, so 100 gives 120 by 40.
            LinearLayout.LayoutParams couponLp = new LinearLayout.LayoutParams((int)(baseSize*1.2),(int)(baseSize/2.5));
            couponLp.gravity = Gravity.CENTER;
            couponView.setLayoutParams(couponLp);
            couponView.setText(PriceUtils.formatPrice(coupon)+"元券");
        }

        TextView fanliView = helper.getView(R.id.tk_main_video_item_fcode);
        if(fanli<=0){
            fanliView.setVisibility(View.GONE);
        }else{
            fanliView.setVisibility(View.VISIBLE);
            fanliView.setText(getContext().getResources().getString(R.string.fanli_hint, PriceUtils.formatPrice(fanli)) + " 元");
        }


        TextView buy = helper.getView(R.id.tk_main_video_item_btn);
        // The buy button is 1.6 baseSize wide and half a baseSize high, pinned to the parent's
        // right edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int)(baseSize*1.6), baseSize/2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        buy.setLayoutParams(lp);
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(baseSize/2);
        // GradientDrawable defaults to a top-to-bottom orientation, so the fill runs from redc at
        // the top to red at the bottom.
        gd.setColors(new int[]{getAdapterResources().getColor(R.color.redc), getAdapterResources().getColor(R.color.red)});
        buy.setBackground(gd);
    }
}
