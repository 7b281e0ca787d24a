/*
 * Shows a white rounded box, baseSize * 3 square, with a spinner above a fixed login-in-progress
 * label; it is cancelable and animates in 200 ms. All inner sizes in initView derive from half of
 * baseSize.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.iflytek.dz.voicereader.core.R;

public class LoginLoadingDialog extends BaseDialog {

    public LoginLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_login;
    }

    @Override
    protected int getWidth() {
        return baseSize * 3;
    }

    @Override
    protected int getHeight() {
        return baseSize * 3;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(20);
        shape.setColor(Color.WHITE);
        // Goes through setContentBackground, which skips the step if contentView is null.
        setContentBackground(shape);
        // Integer division: baseSize 100 gives a 50 by 50 spinner with 25 on each margin, so
        // spinner plus margins take 100 of the 300 box height; an odd baseSize rounds down, so 101
        // also gives 50.
        int size = baseSize / 2;
        SpinKitView loadingView = findView(R.id.login_loading_view);
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(size, size);
        viewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        viewLayoutParams.setMargins(size / 2, size / 2, size / 2, size / 2);
        loadingView.setLayoutParams(viewLayoutParams);
        TextView loginTxt = findView(R.id.login_loading_txt);
        loginTxt.setText("正在登录");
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
        return 0.3f;
    }

    @Override
    protected int getAnimDuration() {
        return 200;
    }
}
