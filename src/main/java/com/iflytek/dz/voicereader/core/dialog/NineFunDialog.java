/*
 * Full-screen overlay with a strong dim that shows one image at 90% of screen width, centered,
 * with a small close icon above its right side. A tap on the image goes to the listener's onClick,
 * while the close icon dismisses the dialog directly.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.dz.voicereader.core.R;

public class NineFunDialog extends BaseDialog {

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_ninefun;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    public NineFunDialog(Context context) {
        super(context);
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClick(R.id.d_nine_fun_img);
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView funImg = findView(R.id.d_nine_fun_img);
        // A 1080 wide screen gives a 972 wide image; its height follows the image content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.9), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        funImg.setLayoutParams(layoutParams);

        // The close icon is half of baseSize square, aligned right just above the image, and keeps
        // baseSize of space to its right and below it.
        int closeSize = baseSize / 2;
        ImageView closeImg = findView(R.id.d_nine_fun_close);
        RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(closeSize, closeSize);
        closeLayoutParams.setMargins(0, 0, baseSize, baseSize);
        closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeLayoutParams.addRule(RelativeLayout.ABOVE, R.id.d_nine_fun_img);
        closeImg.setLayoutParams(closeLayoutParams);
        // Set straight on the view, so the tap calls this class's dismiss, which cancels the
        // dialog.
        closeImg.setOnClickListener(v -> {
            dismiss();
        });

    }

    @Override
    protected float getDimAmount() {
        return 0.8f;
    }
}
