/*
 * Confirm dialog for logging off: a white box with 30 px corners, 80% of screen width and a third
 * of screen height. The cancel view closes it and the confirm view goes to the listener's onClick.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.iflytek.dz.voicereader.core.R;

public class LogoffDialog extends BaseDialog {

    public LogoffDialog(Context context) {
        super(context);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_logoff;
    }

    @Override
    protected int getWidth() {
        // A 1080 wide screen gives 864; the cast drops any fraction.
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getHeight() {
        return screenHeight / 3;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        // Binding must follow super.createDialog, which is what builds the dialog.
        bindClose(R.id.d_logoff_cancel);
        bindClick(R.id.d_logoff_sure);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(30);
        drawable.setColor(Color.WHITE);
        setContentBackground(drawable);
    }
}
