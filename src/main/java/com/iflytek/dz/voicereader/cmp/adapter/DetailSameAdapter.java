/*
 * Binds a recommended-product card: an image loaded through Glide, a title led by a platform
 * badge, the after-coupon price, a labelled reference price, a sales count, a coupon tag and an
 * optional rebate label. user_type drives the badge, the price label and the source of the sales
 * figure. The rebate label appears only when DisplayUtils reports the feature as enabled and fcode
 * is positive.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.GuessLikeBean;
import com.iflytek.dz.voicereader.core.constant.Platform;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;

import java.util.List;

/**
 *
 * 商品详情 猜你喜欢 adapter
 */
public class DetailSameAdapter extends BaseAdapter<GuessLikeBean> {
    public DetailSameAdapter(int layoutResId, @Nullable List<GuessLikeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GuessLikeBean item) {
        super.convert(helper, item);

        ImageView img=helper.getView(R.id.recycler_detail_same_img);
        // The image side is 2.3 times baseSize, truncated to an int: 207 px for a baseSize of 90.
        LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams((int) (baseSize*2.3),(int) (baseSize*2.3));
        imgParam.setMargins(10,10,10,10);
        img.setLayoutParams(imgParam);
        GlideImageLoader.loadImage(getCtx(),item.getPict_url(),img);


        // The title starts with two spaces. The span over 0..1 turns the first space into the
        // badge, and the second space is left as a gap.
        String title="  "+item.getTitle();
        SpannableString spanTitle = new SpannableString(title);
        // A user_type of 0, 1 or any other value picks one of three badges. The same three-way
        // test picks the price label at the next setText.
        Drawable drawable = getCtx().getResources().getDrawable(item.getUser_type()==0? R.mipmap.taobao:item.getUser_type()==1?R.mipmap.tmall:R.mipmap.ic_pinduoduo);
        // The badge is a third of baseSize square; with baseSize 90 that is 30 px.
        drawable.setBounds(0, 0, baseSize/3, baseSize/3);    //必须设置图片大小，否则不显示
        spanTitle.setSpan(new CenterImageSpan(drawable,1),0,1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.recycler_detail_same_title,spanTitle);


        float coupon=item.getCoupon_info_money();
        // The labelled reference price is read from getSize, while the large price comes from
        // getQuanhou_jiage. Both are formatted with PriceUtils.format.
        float original_price=item.getSize();
        float quanhou_jiage=item.getQuanhou_jiage();

        helper.setText(R.id.recycler_detail_same_price,"\uffe5"+PriceUtils.format(quanhou_jiage));
        helper.setText(R.id.recycler_detail_same_sprice,(
                item.getUser_type()==0?"\u6dd8\u5b9d\u4ef7:":
                        item.getUser_type()==1?"\u5929\u732b\u4ef7:":
                                "\u62fc\u591a\u591a\u4ef7")+PriceUtils.format(original_price)+"\u5143");
        // When user_type equals Platform.PDD's type the sales figure comes from sales_tip; for
        // every other type it comes from volume.
        helper.setText(R.id.recycler_detail_same_sales,"\u5df2\u552e "+(item.getUser_type()==Platform.PDD.getType()?item.getSales_tip():item.getVolume()));


        TextView coupon_textview=helper.getView(R.id.recycler_detail_same_coupon);
        // The coupon tag has a fixed box, baseSize wide and a third of baseSize tall, centered
        // vertically. Its text is set whatever the coupon amount is.
        RelativeLayout.LayoutParams couponParam=new RelativeLayout.LayoutParams(baseSize,baseSize/3);
        couponParam.addRule(RelativeLayout.CENTER_VERTICAL);
        coupon_textview.setLayoutParams(couponParam);
        coupon_textview.setText(PriceUtils.format(coupon)+"\u5143\u5238");

        //返利
        if (!DisplayUtils.isFanliEnabled()||item.getFcode()<=0){
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.GONE);
        }else {

            String fanli=DisplayUtils.formatFanli((long) item.getFcode());


            String fanli_text=getCtx().getResources().getString(R.string.fanli_hint,"\uffe5"+fanli);


            helper.setText(R.id.recycler_detail_same_fanli, fanli_text);

            GradientDrawable gradientDrawable=new GradientDrawable();
            gradientDrawable.setCornerRadius(8f);
            gradientDrawable.setColor(getCtx().getResources().getColor(R.color.pink));
            // An alpha of 30 out of 255 leaves the pink at about 12% opacity, which gives a faint
            // tint behind the text.
            gradientDrawable.setAlpha(30);

            helper.getView(R.id.recycler_detail_same_fanli).setBackground(gradientDrawable);
            helper.getView(R.id.recycler_detail_same_fanli).setVisibility(View.VISIBLE);

        }
    }
}
