/*
 * Binds red-packet redemption cards. The card size is computed once, in the constructor, from the
 * screen width. Each bind then sizes the background, the title, the points line and the redeem
 * button. The numeric string rcode drives both the title amount and the points figure. The button
 * is a child click id, so taps on it reach the base adapter's child click handling.
 */
package com.iflytek.dz.voicereader.cmp.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.cmp.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.user.GiftBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

import java.util.List;

/**
 *  红包adapter
 */
public class GiftAdapter extends BaseAdapter<GiftBean> {

    /**
     * These are fixed per adapter instance. A screen width change after construction does not
     * resize the cards.
     */
    private int itemWidth;
    private int itemHeight;

    public GiftAdapter(int layoutResId, @Nullable List<GiftBean> data) {
        super(layoutResId, data);
        // On a 1080 px screen the card is 432 px wide and 576 px tall (a 3:4 ratio).
        itemWidth= BaseApplication.getScreenWidth()*2/5;
        itemHeight=itemWidth*4/3;
    }

    @Override
    protected void initClickIds() {
        super.initClickIds();
        addChildClickViewIds(R.id.tixian_hongbao_btn);
    }

    @Override
    protected void convert(BaseVH helper, GiftBean item) {
        super.convert(helper, item);

        RelativeLayout.LayoutParams cardParams=new RelativeLayout.LayoutParams(itemWidth,itemHeight);

        // The layout and the background image share one params instance, so the two always have
        // identical size.
        helper.getView(R.id.tixian_hongbao_layout).setLayoutParams(cardParams);

        ImageView img=helper.getView(R.id.tixian_hongbao_bg);
        img.setLayoutParams(cardParams);
        GlideImageLoader.displayImage(getCtx(),item.getRicon(),img);



        // The top margin, the button height and the button corner radius are all derived from this
        // base size.
        int hongbao_height=DisplayUtils.getBaseSize(getCtx());

        TextView hongbaoTypeText=helper.getView(R.id.tixian_hongbao_type);
        RelativeLayout.LayoutParams typeParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin_top=hongbao_height/3;
        typeParams.setMargins(0,margin_top,0,0);
        hongbaoTypeText.setLayoutParams(typeParams);
        // parseInt throws NumberFormatException if rcode is null or is not an integer string. The
        // title uses integer division, so an rcode of 550 shows 5.
        int rcode=Integer.parseInt(item.getRcode());
        hongbaoTypeText.setText(rcode/100+"\u5143\u7ea2\u5305");

        TextView hongbaoInfoText=helper.getView(R.id.tixian_hongbao_info);
        String info="\u5151\u6362\u9700 "+rcode+" \u79ef\u5206";
        SpannableString spannableString=new SpannableString(info);
        // The prefix is three characters and a space, and the suffix is two characters. Index 3
        // through length-2 therefore covers the number with its surrounding spaces. For rcode 500
        // the string is 10 long and the span is 3..8.
        spannableString.setSpan(new AbsoluteSizeSpan(18,true),3,spannableString.length()-2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan( getCtx().getResources().getColor(R.color.yellow)),3,spannableString.length()-2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hongbaoInfoText.setText(spannableString);

        TextView btn=helper.getView(R.id.tixian_hongbao_btn);
        // The button is 70% of the card width and 0.6 of the base size tall. Its bottom margin
        // equals the title's top margin, so the card is padded evenly at top and bottom.
        RelativeLayout.LayoutParams btnParams=new RelativeLayout.LayoutParams((int) (itemWidth*0.7),(int) (hongbao_height*0.6));
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        btnParams.setMargins(0,0,0,margin_top);
        btn.setLayoutParams(btnParams);

        int start_color=getCtx().getResources().getColor(R.color.yellow);
        int end_color=getCtx().getResources().getColor(R.color.yellowb);
        GradientDrawable btnBackground=new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,new int[]{start_color,end_color});

        // The radius is half the base size, while the button is only 0.6 of the base size tall.
        btnBackground.setCornerRadius(hongbao_height/2);
        btn.setBackground(btnBackground);

        btn.setText("\u7acb\u5373\u5151\u6362");


    }
}
