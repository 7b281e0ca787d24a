/*
 * Tangram cell view for one goods card, inflated from tj_list_item and using the same view ids as
 * the recommended-list adapter. The constructor inflates the layout into this vertical, centred
 * layout. postBindView reads the cell's itempic, itemshorttitle, itemendprice, couponmoney, fcode
 * and itemprice parameters and fills the widgets, sizing the picture and rebuilding the title and
 * price spans on every bind. cellInited makes the cell the click listener.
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
import android.widget.RelativeLayout;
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

public class GoodsItemView extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * inflate returns its root when a root is given, so this refers to this view itself, and
     * lookups through it search the inflated children.
     */
    private View contentView;
    private Context context;

    public GoodsItemView(Context context) {
        this(context, null);
    }

    @Override
    public void cellInited(BaseCell cell) {
        this.setOnClickListener(cell);
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {

        // The icon edge is a third of the ScreenInfo height value, e.g. 90 gives 30 px.
        int iconSize = ScreenInfo.getInstance().height / 3;

        // The picture height is half the screen width, e.g. 1080 gives 540 px.
        int height = ((BaseApplication.getScreenWidth()) / 2);
        ImageView imageView = contentView.findViewById(R.id.tj_list_img);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                height);
        imageView.setLayoutParams(layoutParams);
        String image = cell.optStringParam("itempic");

        // If the first load throws, it retries with the URL cut just before the _310x310.jpg
        // suffix, e.g. x.jpg_310x310.jpg becomes x.jpg. For a URL without that suffix, indexOf
        // returns -1 and substring throws.
        try {
            GlideImageLoader.loadImage(context, image, true, true, false, false, imageView);
        } catch (Exception e) {
            GlideImageLoader.loadImage(context, image.substring(0, image.indexOf("_310x310.jpg")), true, true, false, false, imageView);

        }
        //图片加载自定义结束
        String titleMsg = "[icon] " + cell.optStringParam("itemshorttitle");
        SpannableString title = new SpannableString(titleMsg);
        Drawable icon = context.getResources().getDrawable(R.mipmap.tmall);//插入简单描述的图片
        icon.setBounds(0, 0, iconSize, iconSize);//这里的图标大小
        title.setSpan(new CenterImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((TextView) contentView.findViewById(R.id.tj_list_name)).setText(title);

        // The shown price is itemendprice as given, with no coupon subtracted. Characters 0 to 4
        // are the 券后 ￥ prefix, drawn at 10 dip.
        String priceMsg = "券后 ￥" + PriceUtils.formatPrice((float) cell.optDoubleParam("itemendprice"));
        Spannable spannable = new SpannableString(priceMsg);//价格大小差异
        spannable.setSpan(new AbsoluteSizeSpan(10, true), 0, 4,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((TextView) contentView.findViewById(R.id.tj_list_price)).setText(spannable);
        // The coupon text uses plain float concatenation rather than formatPrice, so 5 shows as
        // 5.0元券.
        if (Float.valueOf((float) cell.optDoubleParam("couponmoney")) <= 0) {
            contentView.findViewById(R.id.tj_list_coupon).setVisibility(View.INVISIBLE);
        } else {
            contentView.findViewById(R.id.tj_list_coupon).setVisibility(View.VISIBLE);
            ((TextView) contentView.findViewById(R.id.tj_list_coupon)).setText((float) cell.optDoubleParam("couponmoney") + "元券");
        }

        TextView fcodeTv = contentView.findViewById(R.id.tj_list_fcode);
        // fcode is read as an int. Zero or less removes the rebate line (GONE), while a missing
        // coupon only hides its text (INVISIBLE).
        float fcode = Float.valueOf(DisplayUtils.formatAmount((long) cell.optIntParam("fcode")));
        if (fcode <= 0) {
            fcodeTv.setVisibility(View.GONE);
        } else {
            fcodeTv.setVisibility(View.VISIBLE);
            fcodeTv.setText(getContext().getResources().getString(R.string.fanli_hint, PriceUtils.formatPrice(fcode)) + " 元");
        }

        ((TextView) contentView.findViewById(R.id.tj_list_sprice)).setText("原价:" + PriceUtils.formatPrice(cell.optFloatParam("itemprice")));
        TextView originalPriceView = contentView.findViewById(R.id.tj_list_sprice);
        // setFlags replaces the paint's flags with strike-through and anti-aliasing only.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Orientation and centre gravity are set before inflation adds the card's children.
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        contentView = inflate(getContext(), R.layout.tj_list_item, this);
    }
}
