/*
 * Shows a title with cancel and confirm buttons in BaseDialog's base layout. The constructor
 * forwards the title to BaseDialog, initParams stores it from the first argument, and initView
 * later reads that field. initParams must therefore run before initView. The dialog is 80% of the
 * screen wide and three baseSize units high.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;

public class ConfirmDialog extends BaseDialog {

    /**
     * Set from args[0] in initParams, not in the constructor body.
     */
    private String title;

    public ConfirmDialog(Context context, String title) {
        super(context, title);
    }

    @Override
    protected void initParams(Object... args) {
        super.initParams(args);
        // Assumes at least one argument and that it is a String; anything else throws here.
        title = (String) args[0];
    }

    @Override
    protected int getHeight() {
        return baseSize * 3;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_base;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        // Cancel closes the dialog through bindClose; confirm goes through bindClick.
        bindClose(R.id.d_base_cancel);
        bindClick(R.id.d_base_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);
        setContentBackground(background);

        // 准备 title
        TextView dialogTitle = findView(R.id.d_base_title);
        dialogTitle.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseSize * 2));
        dialogTitle.setText(title);

        // 准备 取消 button
        TextView dialogCancel = findView(R.id.d_base_cancel);
        dialogCancel.setText("取消");
        // Each button is half the dialog width less 15, which leaves room for its 14 px of
        // horizontal margin. With a screenWidth of 1080, the width is 864, each button is 417, and
        // 2 × (417 + 14) = 862 fits.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(getWidth() / 2 - 15, baseSize);
        cancelParams.setMargins(10,0,4,0);
        dialogCancel.setLayoutParams(cancelParams);

        // 准备 sure button
        TextView dialogSure = findView(R.id.d_base_sure);
        dialogSure.setText("确定");
        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(getWidth() / 2 -15, baseSize);
        sureParams.setMargins(4,0,10,0);
        dialogSure.setLayoutParams(sureParams);
    }

}
