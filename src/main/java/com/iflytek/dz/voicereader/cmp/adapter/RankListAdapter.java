/*
 * Binds search-result goods into ranking cards through BaseMultiAdapter's bindItem hook, and
 * setItemStyle gives another item view a top margin and a translucent red background. Each card
 * gets margins, a picture half the screen width tall, a title led by an inline badge, a coupon
 * price with a smaller prefix, optional coupon text, an optional rebate line and a struck-through
 * price. The whole card is registered through addClickViewId.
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
import android.text.style.DynamicDrawableSpan;
import android.view.View;
import android.view.ViewGroup;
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

public class RankListAdapter extends BaseMultiAdapter<SearchBean> {

    public RankListAdapter(Activity activity, int layoutResId, @Nullable List<SearchBean> data) {
        super(activity, layoutResId, data);
    }

    @Override
    protected void bindItem(BaseVH holder, SearchBean item) {
        // The title badge is a square a third of itemWidth, so 90 gives 30 x 30.
        int iconWidth = itemWidth / 3;
        LinearLayout.LayoutParams item_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item_params.leftMargin = 8;
        item_params.rightMargin = 8;
        item_params.topMargin = 16;
        holder.setLayoutParams(R.id.rank_list_item, item_params);
        holder.setTextSize(R.id.rank_list_item, 15.0F);
        addClickViewId(R.id.rank_list_item);
        // 设置商品图片高度，占满宽度
        int imageHeight = BaseApplication.getScreenWidth() / 2;
        ImageView img = holder.getView(R.id.rank_list_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
        img.setLayoutParams(params);
        // Prefers white_image and falls back to pict_url when that is empty.
        String image_url = item.getWhite_image();
        if (TextUtils.isEmpty(image_url)) {
            image_url = item.getPict_url();
        }
        GlideImageLoader.loadImage(getActivity(), image_url, true, true, false, false, img);

        String name = "[icon] " + item.getTitle();
        SpannableString spannableString = new SpannableString(name);
        //获取需要插入的表情图片d
        Drawable imageDrawable = getActivity().getResources().getDrawable(R.mipmap.tmall);
        imageDrawable.setBounds(0, 0, iconWidth, iconWidth);
        //设置需要插入的表情图片
        CenterImageSpan imageSpan = new CenterImageSpan(imageDrawable, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.rank_list_name, spannableString);

        String price = "券后 ￥" + PriceUtils.formatPrice(PriceUtils.finalPrice(item.getZk_final_price(), item.getCoupon()));
        Spannable spannableStringPrice = new SpannableString(price);
        // "券后 ￥" is the first four characters, so only that prefix shrinks to 10 dip and the
        // amount keeps the view's size.
        spannableStringPrice.setSpan(new AbsoluteSizeSpan(10, true), 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.setText(R.id.rank_list_price, spannableStringPrice);

        // No coupon hides only the coupon text. The positive branch shows it again.
        if (item.getCoupon() <= 0) {
            holder.getView(R.id.rank_list_coupon).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.rank_list_coupon).setVisibility(View.VISIBLE);
            holder.setText(R.id.rank_list_coupon, PriceUtils.formatPrice(item.getCoupon()) + "元券");
        }

        TextView fcode = holder.getView(R.id.rank_list_fcode);
        // Parses the string that DisplayUtils.formatFcode returns for the fcode, which is first
        // cast to long; zero or less hides the rebate line with GONE, removing its space.
        float rebate = Float.valueOf(DisplayUtils.formatFcode((long) item.getFcode()));
        if (rebate <= 0) {
            fcode.setVisibility(View.GONE);
        } else {
            fcode.setVisibility(View.VISIBLE);
            fcode.setText(getContext().getResources().getString(R.string.fanli_hint, PriceUtils.formatPrice(rebate)) + " 元");
        }

        String sprice = "原价:" + PriceUtils.formatPrice(item.getZk_final_price());
        holder.setText(R.id.rank_list_sprice, sprice);
        TextView tvSprice = holder.getView(R.id.rank_list_sprice);
        // setFlags replaces every paint flag with just strike-through and anti-alias, unlike an
        // OR, which keeps the existing flags.
        tvSprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void setItemStyle(View item) {
        RelativeLayout.LayoutParams paramsHeader = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsHeader.setMargins(0, 16, 0, 0);
        item.setLayoutParams(paramsHeader);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(getActivity().getResources().getColor(R.color.redb));
        // setAlpha takes 0 to 255, so 30 makes the fill about 12 percent opaque.
        shape.setAlpha(30);
        item.setBackground(shape);
    }
}
