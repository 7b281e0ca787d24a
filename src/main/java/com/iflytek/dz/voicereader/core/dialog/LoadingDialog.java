/*
 * Shows a small cancelable spinner box with no dimming and a quick 200 ms animation. The box is
 * baseSize * 2 square with a translucent rounded fill, and initView resizes the spinner to
 * baseSize and centers it inside.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.iflytek.dz.voicereader.core.R;

public class LoadingDialog extends BaseDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        // With baseSize 100 the box is 200 by 200 and the spinner set in initView is 100 by 100,
        // leaving 50 on each side.
        return baseSize * 2;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_loading;
    }

    @Override
    protected int getWidth() {
        return baseSize * 2;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        // Runs after super.initView because setRoundBackground writes to contentView.
        setRoundBackground(Color.parseColor("#70000000"));
        SpinKitView loadingView = findView(R.id.d_loading_view);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(baseSize, baseSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        loadingView.setLayoutParams(layoutParams);
    }

    /**
     * Public so callers can change the fill color later; each call replaces the whole background
     * with a new drawable with 20 px corners.
     */
    public void setRoundBackground(int color) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(20);
        background.setColor(color);
        contentView.setBackground(background);
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isDimBehind() {
        return false;
    }

    @Override
    protected float getDimAmount() {
        return 0.0f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }
}
