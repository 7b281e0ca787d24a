/*
 * Fills a goods card from a Tangram cell in a second layout. The constructor inflates
 * tj_list_item_secuond_style into this vertical, centred layout. Each postBindView sizes a
 * weighted picture and loads it, then writes the title with a leading icon, a price with an
 * enlarged start, the coupon and rebate tags, and a struck-through original price. Compared with
 * GoodsItemView it passes true for the loader's last two flags, draws the price start at 20 dip,
 * and puts a yuan sign before the rebate amount instead of 元 after it.
 */
package com.iflytek.dz.voicereader.main.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.glide.GlideImageLoader;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PriceUtils;
import com.iflytek.dz.voicereader.core.util.ScreenInfo;
import com.iflytek.dz.voicereader.core.view.CenterImageSpan;
import com.iflytek.dz.voicereader.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * Second goods card layout, bound from the same cell keys as GoodsItemView. Its cellInited() is
 * empty, so clicks are not forwarded to the cell.
 */
public class GoodsItemViewSecondStyle extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * inflate with this as root returns this, so contentView is this view, and lookups search its
     * inflated children.
     */
    private View contentView;
    private Context context;

    public GoodsItemViewSecondStyle(Context context) {
        this(context, null);
    }

    @Override
    public void cellInited(BaseCell cell) {
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {

        // The icon edge is a third of the ScreenInfo height value, e.g. 90 gives 30 px.
        int iconSize = ScreenInfo.getInstance().height / 3;

        int height = ((BaseApplication.getScreenWidth()) / 2);
        ImageView imageView = contentView.findViewById(R.id.tj_list_secound_img);
        // Zero width with weight 2 lets the picture take its weighted share of its parent's width.
        // The height is two thirds of half the screen width, truncated, e.g. 1080 gives 540 and
        // then 360 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                0,
                (int) (height / 1.5));
        layoutParams.weight = 2;
        imageView.setLayoutParams(layoutParams);
        String image = cell.optStringParam("itempic");

        // On an exception it retries with the URL cut before _310x310.jpg. Without that suffix,
        // indexOf returns -1 and substring throws.
        try {
            GlideImageLoader.loadImage(context, image, true, true, true, true, imageView);
        } catch (Exception e) {
            GlideImageLoader.loadImage(context, image.substring(0, image.indexOf("_310x310.jpg")), true, true, true, true, imageView);

        }
        //图片加载自定义结束
        String titleMsg = "[icon] " + cell.optStringParam("itemshorttitle");
        SpannableString title = new SpannableString(titleMsg);
        Drawable icon = context.getResources().getDrawable(R.mipmap.tmall);//插入简单描述的图片
        icon.setBounds(0, 0, iconSize, iconSize);//这里的图标大小
        title.setSpan(new CenterImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) contentView.findViewById(R.id.tj_list_secound_name)).setText(title);

        // The 20 dip span covers characters 0 to 4, which are the yuan sign plus the first three
        // characters of the price. For example, ￥12.50 enlarges ￥12. and leaves 50 at normal size.
        // setSpan throws if the text is shorter than four characters.
        String priceMsg = "￥" + PriceUtils.formatPrice((float) cell.optDoubleParam("itemendprice"));
        Spannable spannable = new SpannableString(priceMsg);//价格大小差异
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 0, 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) contentView.findViewById(R.id.tj_list_secound_price)).setText(spannable);
        // Zero or less hides the coupon text but keeps its space. Otherwise the raw float is
        // shown, e.g. 5 as 5.0元券.
        if (Float.valueOf((float) cell.optDoubleParam("couponmoney")) <= 0) {
            contentView.findViewById(R.id.tj_list_secound_coupon).setVisibility(View.INVISIBLE);
        } else {
            contentView.findViewById(R.id.tj_list_secound_coupon).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.tj_list_secound_coupon)).setText((float) cell.optDoubleParam("couponmoney") + "元券");
        }

        TextView fcodeTv = contentView.findViewById(R.id.tj_list_secound_fcode);
        // fcode is read as an int; zero or less removes the rebate line with GONE.
        float fcode = Float.valueOf(DisplayUtils.formatAmount((long) cell.optIntParam("fcode")));
        if (fcode <= 0) {
            fcodeTv.setVisibility(View.GONE);
        } else {
            fcodeTv.setVisibility(View.VISIBLE);
            // The yuan sign is prepended to the amount passed into fanli_hint, and no 元 suffix is
            // added.
            fcodeTv.setText(getContext().getResources().getString(R.string.fanli_hint, "￥" + PriceUtils.formatPrice(fcode)));
        }

        ((TextView) contentView.findViewById(R.id.tj_list_secound_sprice)).setText("原价:" + PriceUtils.formatPrice(cell.optFloatParam("itemprice")));
        TextView originalPriceView = contentView.findViewById(R.id.tj_list_secound_sprice);
        // setFlags replaces the paint's flags with only strike-through and anti-aliasing.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public GoodsItemViewSecondStyle(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemViewSecondStyle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // Orientation and gravity are set before inflation adds the children.
        setGravity(Gravity.CENTER);
        contentView = inflate(getContext(), R.layout.tj_list_item_secuond_style, this);
    }
}
