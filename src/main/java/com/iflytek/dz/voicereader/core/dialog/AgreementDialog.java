package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import com.iflytek.dz.voicereader.core.R;

/**
 * Consent box for the user agreement and privacy policy. The two links and the two buttons all go
 * to the listener, told apart by tags 0 user agreement, 1 privacy policy, 2 disagree and 3 agree.
 */
public class AgreementDialog extends BaseDialog {

    public AgreementDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_agreement;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClick(R.id.d_agree_user);
        bindClick(R.id.d_agree_privacy);
        bindClick(R.id.d_agree_disagree);
        bindClick(R.id.d_agree_agree);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);
        setContentBackground(background);
        findView(R.id.d_agree_user).setTag(0);
        findView(R.id.d_agree_privacy).setTag(1);
        findView(R.id.d_agree_disagree).setTag(2);
        findView(R.id.d_agree_agree).setTag(3);
    }
}
