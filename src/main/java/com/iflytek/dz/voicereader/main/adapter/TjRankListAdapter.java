/*
 * Binds each SearchBean into one recommended-list card. It sizes the card and its picture, loads
 * the picture, and fills in the title, the after-coupon price, the coupon tag, the rebate line and
 * a struck-through original price. convert rebuilds every span and layout param from the current
 * item alone. The only state a recycled view could carry over is visibility, and each branch sets
 * it both ways. styleItemView gives the view it is handed a top margin and a faint tinted
 * background.
 */
package com.iflytek.dz.voicereader.main.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.base.adapter.BaseMultiAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;
import com.iflytek.dz.voicereader.main.R;

import java.util.List;

public class TjRankListAdapter extends BaseMultiAdapter<SearchBean> {
    public TjRankListAdapter(Activity activity, int res, @Nullable List<SearchBean> data) {
        super(activity, res, data);
    }

    @Override
    protected void convert(BaseVH helper, SearchBean item) {
        // The icon edge is a third of the inherited screenHeight value, e.g. 90 gives a 30 by 30
        // px tmall drawable.
        int iconSize = screenHeight / 3;
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp, so their visual size changes with screen density.
        imgParams.leftMargin = 8;
        imgParams.rightMargin = 8;
        imgParams.topMargin = 16;
        helper.setLayoutParams(R.id.tj_list_item, imgParams);
        helper.setElevation(R.id.tj_list_item, 15f);
        setItemViewId(R.id.tj_list_item);

        // The picture is full width and half the screen width tall, e.g. a 1080 px wide screen
        // gives a 540 px tall picture.
        int height = ((BaseApplication.getScreenWidth()) / 2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height);
        ImageView imageView = helper.getView(R.id.tj_list_img);
        imageView.setLayoutParams(layoutParams);
        // white_image is preferred; an empty or null value falls back to pict_url.
        String image = item.getWhite_image();
        if (TextUtils.isEmpty(image)) {
            image = item.getPict_url();
        }
        GlideImageLoader.loadImage(getActivity(), image,
                true, true, false, false, imageView);

        String titleMsg = "[icon] " + item.getTitle();
        SpannableString title = new SpannableString(titleMsg);
        Drawable icon = getActivity().getResources().getDrawable(R.mipmap.tmall);//插入简单描述的图片
        icon.setBounds(0, 0, iconSize, iconSize);//这里的图标大小
        // The span runs from 0 to 6, exactly the six characters of "[icon]", so the drawable
        // replaces that placeholder. Changing the placeholder means changing this end index.
        title.setSpan(new CenterImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tj_list_name, title);

        // The shown price is zk_final_price minus coupon, e.g. 30 and 5 give the formatted form of
        // 25.
        String priceMsg = "券后 ￥" + PriceUtils.formatPrice(PriceUtils.subtract(item.getZk_final_price(), item.getCoupon()));
        Spannable spannable = new SpannableString(priceMsg);//价格大小差异
        // Characters 0 to 4 are exactly the prefix 券后 ￥ (two characters, a space and the yuan
        // sign). Only that prefix is drawn at 10 dip, and the number keeps the view's own text
        // size.
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.tj_list_price, spannable);
        // A coupon of zero or less hides only the coupon text and keeps its space (INVISIBLE). A
        // positive coupon shows it again.
        if (item.getCoupon() <= 0) {
            helper.getView(R.id.tj_list_coupon).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.tj_list_coupon).setVisibility(View.VISIBLE);
            helper.setText(R.id.tj_list_coupon, PriceUtils.formatPrice(item.getCoupon()) + "元券");
        }

        TextView fcodeTv = helper.getView(R.id.tj_list_fcode);
        // fcode is cast to long and passed through formatAmount, and the parsed float decides
        // visibility. Zero or less removes the rebate line entirely (GONE), whereas the coupon
        // keeps its space.
        float fcode = Float.valueOf(DisplayUtils.formatAmount((long) item.getFcode()));
        if (fcode <= 0) {
            fcodeTv.setVisibility(View.GONE);
        } else {
            fcodeTv.setVisibility(View.VISIBLE);
            fcodeTv.setText(getContext().getResources().getString(R.string.fanli_hint, PriceUtils.formatPrice(fcode)) + " 元");
        }

        helper.setText(R.id.tj_list_sprice, "原价:" + PriceUtils.formatPrice(item.getZk_final_price()));
        TextView originalPriceView = helper.getView(R.id.tj_list_sprice);
        // setFlags replaces the paint's flags, so any other flags on this paint are cleared while
        // strike-through and anti-aliasing are set.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    protected void styleItemView(View item) {
        // Replaces the view's layout params with full width, wrapped height and a 16 px top
        // margin.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(0, 16, 0, 0);
        item.setLayoutParams(layoutParam);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(getActivity().getResources().getColor(R.color.redb));
        // Alpha 30 out of 255 makes the redb fill mostly transparent.
        gradientDrawable.setAlpha(30);
        item.setBackground(gradientDrawable);
    }
}
