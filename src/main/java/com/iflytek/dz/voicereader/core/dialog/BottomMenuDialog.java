/*
 * Configures a bottom-anchored menu with a save button and a cancel button by overriding
 * BaseDialog's size, layout, animation and behaviour hooks. Sizes come from the baseSize and
 * screenWidth values that BaseDialog provides: with a baseSize of 100 and a screenWidth of 1080,
 * the dialog is 972 wide and 300 high. createDialog wires the buttons and initView styles them,
 * each after calling super so BaseDialog's own setup runs first. The dialog can be cancelled, dims
 * the window behind it and slides in from the bottom with an animation duration of 100.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.iflytek.dz.voicereader.core.R;
import com.iflytek.dz.voicereader.core.view.dialog.anim.AnimStyle;

/**
 * 底部菜单类型的dialog
 */
public class BottomMenuDialog extends BaseDialog {

    private Button sureButton;
    private Button cancelButton;

    public BottomMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected int getHeight() {
        return baseSize * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_bmenu;
    }

    @Override
    protected int getWidth() {
        return screenWidth * 9 / 10;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        // Cancel goes through bindClose and the save button through bindClick.
        bindClose(R.id.d_bmenu_btn_cancel);
        bindClick(R.id.d_bmenu_btn_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both buttons share this one LayoutParams and one GradientDrawable, so changing either
        // object restyles both buttons.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseSize);
        lp.setMargins(10, 10, 10, 10);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(15); //圆角
        // The white fill gets a 2 px stroke in the app's background colour.
        gradientDrawable.setStroke(2, getContext().getResources().getColor(R.color.bgcolor));

        //按钮1
        sureButton = findView(R.id.d_bmenu_btn_sure);
        sureButton.setText("保存图片");
        sureButton.setLayoutParams(lp);
        sureButton.setBackground(gradientDrawable);

        //按钮2
        cancelButton = findView(R.id.d_bmenu_btn_cancel);
        cancelButton.setText("取消");
        cancelButton.setLayoutParams(lp);
        cancelButton.setBackground(gradientDrawable);
    }

    @Override
    protected AnimStyle getShowAnimation() {
        return AnimStyle.SlideBottom;
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    @Override
    protected boolean isDimBehind() {
        return true;
    }

    @Override
    protected int getAnimDuration() {
        return 100;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
