/*
 * Tangram cell view with a title, a colored subtitle and two rounded images, built from the
 * tg_tj_center_bottom layout. The constructor inflates the layout, caches the child views and
 * fixes both images to the same square size. postBindView then reads the cell's string parameters
 * and pushes them into those cached views, and cellInited makes the cell the click listener. Both
 * image loads go through loadImage, which skips empty URLs.
 */
package com.iflytek.dz.voicereader.main.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CenterBottomTextImageView extends LinearLayout implements ITangramViewLifeCycle {

    /**
     * These fields hold the values from the last bind only; only postBindView writes and reads
     * them.
     */
    private String title;
    private String subTitle;
    private String leftImgUrl;
    private String rightImgUrl;
    private String subTitleColor;

    private int imageSize;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView leftImageView;
    private ImageView rightImageView;

    public CenterBottomTextImageView(Context context) {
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
        leftImgUrl = cell.optStringParam("leftImgUrl");
        rightImgUrl = cell.optStringParam("rightImgUrl");
        subTitleColor = cell.optStringParam("subTitleColor");

        titleView.setText(title);
        subTitleView.setText(subTitle);
        // subTitleColor is a string Color.parseColor accepts, such as "#RRGGBB". A missing or
        // unparsable value keeps the subtitle's current color.
        try {
            subTitleView.setTextColor(Color.parseColor(subTitleColor));
        } catch (Exception ignored) {
        }

        // Both images get the same radii array, so their corners match.
        loadImage(leftImageView, leftImgUrl, new float[]{20, 20, 0, 0});
        loadImage(rightImageView, rightImgUrl, new float[]{20, 20, 0, 0});
    }

    public CenterBottomTextImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void loadImage(ImageView view, String imageUrl, float[] radiuses) {
        // An empty or null URL returns without touching the view, so a recycled view keeps the
        // image from its previous bind.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        RoundedCornersTransform roundedCornersTransform = new RoundedCornersTransform(BaseApplication.getContext(), radiuses);
        // Starts from the app-wide request options, then centre-crops and applies the
        // rounded-corner transform in that order, so the corners are cut from the cropped bitmap.
        RequestOptions options = BaseApplication.getRequestOptions().override(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).centerCrop().transform(roundedCornersTransform);// 采用圆角图片处理类
        // Loading through the application context ties the request to the application's lifecycle
        // rather than to this view or its activity.
        com.bumptech.glide.Glide.with(BaseApplication.getContext()).asBitmap().load(imageUrl).apply(options).into(view);// 加载并显示图片
    }

    public CenterBottomTextImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout must be inflated into this view before the findViewById calls below; until
        // then those children are not found.
        inflate(getContext(), R.layout.tg_tj_center_bottom, this);

        // Images are squares whose edge is 1.8 times the ScreenInfo height value, truncated, e.g.
        // 40 gives 72 px.
        imageSize = (int) (ScreenInfo.getInstance().height * 1.8);

        titleView = findViewById(R.id.tg_tj_center_bottom_title);
        subTitleView = findViewById(R.id.tg_tj_center_bottom_subtitle);
        leftImageView = findViewById(R.id.tg_tj_center_bottom_left_img);
        rightImageView = findViewById(R.id.tg_tj_center_bottom_right_img);

        // RelativeLayout params with CENTER_IN_PARENT assume that each image's parent in the
        // inflated layout is a RelativeLayout.
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        leftParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        rightParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        leftImageView.setLayoutParams(leftParams);
        rightImageView.setLayoutParams(rightParams);
    }
}
