/*
 * Tangram cell view built from tg_tj_center_top, with a title, a colored subtitle, a tag text
 * (titleRight) on a cell-colored rounded background, and two rounded images. The constructor
 * inflates the layout, caches five child views and gives both images the same square size.
 * postBindView reads seven string parameters, rebuilds the tag background, sets the texts and
 * colors, and loads both images through loadImage. cellInited makes the cell the click listener.
 */
package com.iflytek.dz.voicereader.main.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestOptions;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.glide.RoundedCornersTransform;
import com.iflytek.dz.voicereader.core.util.ScreenInfo;
import com.iflytek.dz.voicereader.main.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

public class CenterTopTextImageView extends RelativeLayout implements ITangramViewLifeCycle {

    /**
     * These hold the values from the last bind; only postBindView writes or reads them.
     */
    private String title;
    private String subTitle;
    private String titleRight;
    private String leftImgUrl;

    private String rightImgUrl;

    private String subTitleColor;
    private String titleRightBgColor;

    private int imageSize;
    private TextView titleView;
    private TextView subTitleView;
    private TextView titleRightView;
    private ImageView leftImageView;
    private ImageView rightImageView;

    public CenterTopTextImageView(Context context) {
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
        title = cell.optStringParam("title");
        subTitle = cell.optStringParam("subTitle");
        titleRight = cell.optStringParam("titleRight");
        leftImgUrl = cell.optStringParam("leftImgUrl");
        rightImgUrl = cell.optStringParam("rightImgUrl");
        subTitleColor = cell.optStringParam("subTitleColor");
        titleRightBgColor = cell.optStringParam("titleRightBgColor");

        // A new background is built on each bind: 8 px corners filled with titleRightBgColor. A
        // missing value or one Color.parseColor rejects leaves the tag unfilled.
        GradientDrawable tagBackground = new GradientDrawable();//创建drawable
        // The corner radius is in pixels.
        tagBackground.setCornerRadius(8);
        try {
            tagBackground.setColor(Color.parseColor(titleRightBgColor));
        } catch (Exception ignored) {
        }
        // A fresh drawable on every bind keeps one cell's tag color from carrying into the next
        // cell bound to this view.
        titleRightView.setBackground(tagBackground);

        titleView.setText(title);
        subTitleView.setText(subTitle);
        titleRightView.setText(titleRight);

        // A missing or unparsable subTitleColor keeps the subtitle's current color.
        try {
            subTitleView.setTextColor(Color.parseColor(subTitleColor));
        } catch (Exception ignored) {
        }

        // Both images use the same radii, so their corners match.
        loadImage(leftImageView, leftImgUrl, new float[]{20, 20, 0, 0});
        loadImage(rightImageView, rightImgUrl, new float[]{20, 20, 0, 0});
    }

    public CenterTopTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void loadImage(ImageView view, String imageUrl, float[] radiuses) {
        // An empty or null URL leaves the view as it was, so a recycled view keeps its previous
        // image.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(BaseApplication.getContext(), radiuses);
        // Applies the app-wide request options, then the centre crop, then the rounded-corner
        // transform, so the corners are cut from the cropped bitmap.
        RequestOptions options = BaseApplication.getRequestOptions().override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop().transform(roundedCornersTransform);// 采用圆角图片处理类
        // The request uses the application context, so it follows the application's lifecycle, not
        // this view's.
        com.bumptech.glide.Glide.with(BaseApplication.getContext()).asBitmap().load(imageUrl).apply(options).into(view);// 加载并显示图片
    }

    public CenterTopTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before the findViewById calls that follow; those children exist only
        // once the layout is attached to this view.
        inflate(getContext(), R.layout.tg_tj_center_top, this);

        // The square image edge is 1.8 times the ScreenInfo height value, truncated, e.g. 40 gives
        // 72 px.
        imageSize = (int) (ScreenInfo.getInstance().height * 1.8);

        titleView = findViewById(R.id.tg_tj_center_top_title);
        subTitleView = findViewById(R.id.tg_tj_center_top_subtitle);
        titleRightView = findViewById(R.id.tg_tj_center_top_title_right);
        leftImageView = findViewById(R.id.tg_tj_center_top_left_img);
        rightImageView = findViewById(R.id.tg_tj_center_top_right_img);

        // These params assume each image sits directly inside a RelativeLayout in the inflated
        // layout.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        leftParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        rightParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        leftImageView.setLayoutParams(leftParams);
        rightImageView.setLayoutParams(rightParams);
    }
}
