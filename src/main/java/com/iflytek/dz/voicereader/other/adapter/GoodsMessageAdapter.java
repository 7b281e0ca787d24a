/*
 * Binds each GoodsMessageBean to a product card: a white rounded bordered container, a square
 * image sized from unitSize, the title, the post-coupon price, the rebate amount, the
 * struck-through original price and the sales count. Prices pass through PriceUtils.format. The
 * rebate goes through DisplayUtils.format and then parseFloat, and size spans enlarge only the
 * numeric tail of the price and rebate texts.
 */
package com.iflytek.dz.voicereader.other.adapter;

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

import com.iflytek.dz.voicereader.core.base.adapter.BaseAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.GoodsMessageBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.other.R;

import java.util.List;

public class GoodsMessageAdapter extends BaseAdapter<GoodsMessageBean> {

    public GoodsMessageAdapter(int layoutResId, @Nullable List<GoodsMessageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseVH helper, GoodsMessageBean item) {
        super.convert(helper, item);
        LinearLayout layout = helper.getView(R.id.msg_goods_content_layout);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(20);
        drawable.setStroke(2, getContext().getResources().getColor(R.color.lightgray));
        layout.setBackground(drawable);
        ImageView imageView = helper.getView(R.id.tk_goods_item_img);
        // The image is a square 2.5 units wide. Multiplying before dividing keeps the half, so a
        // unitSize of 100 gives 250 px rather than 200.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(unitSize*5/2, unitSize*5/2);
        imageParams.setMargins(20,20,20,20);
        imageParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(imageParams);
        loadImage(imageView, item.getPictUrl(), new float[]{20f, 20f, 0f, 0f});
        ((TextView) helper.getView(R.id.tk_goods_item_title)).setText(item.getTitle());
        float originalPrice = item.getZkFinalPrice();
        String fcode = DisplayUtils.format(item.getFcode());
        // parseFloat throws on a non-numeric string, which would abort binding this row.
        float fanliAmount = Float.parseFloat(fcode);
        float actualPrice = item.getActualPrice();
        SpannableString priceText = new SpannableString("券后价:￥" + PriceUtils.format(actualPrice));
        // Index 5 is just past the five-character prefix "券后价:￥", so only the formatted amount is
        // enlarged to 18 dip (true selects dip units).
        priceText.setSpan(new AbsoluteSizeSpan(18, true), 5, priceText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tk_goods_item_price)).setText(priceText);
        String fanli = getContext().getResources().getString(R.string.fanli_hint, "￥");
        // The float is appended through its string form, so a rebate of 3 shows as "3.0" and 2.5
        // as "2.5".
        SpannableString fanliText = new SpannableString(fanli + fanliAmount);
        // The span enlarges everything from index 4 on, so its start depends on the length of the
        // formatted fanli_hint text that comes before the amount.
        fanliText.setSpan(new AbsoluteSizeSpan(18, true), 4, fanliText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) helper.getView(R.id.tk_goods_item_fcode)).setText(fanliText);
        TextView originalPriceView = helper.getView(R.id.tk_goods_item_sprice);
        originalPriceView.setText("原价:" + PriceUtils.format(originalPrice));
        originalPriceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ((TextView) helper.getView(R.id.tk_goods_item_sales)).setText("已售" + item.getVolume() + "件");
    }
}
