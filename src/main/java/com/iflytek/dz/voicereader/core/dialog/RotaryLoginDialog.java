/*
 * Full-screen login prompt built around a square background image 70% of screen width, with a
 * login button on its bottom edge and a close icon. The button goes to the listener's onClick and
 * the close icon closes the dialog; every size in initView derives from screenWidth and baseSize.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;

public class RotaryLoginDialog extends BaseDialog {
    public RotaryLoginDialog(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_rotary_login;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return screenHeight;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClick(R.id.d_rot_login_btn);
        bindClose(R.id.d_rot_login_close);
    }

    @Override
    protected void initView() {
        super.initView();
        // With a 1080 wide screen the background is 756 square and the button 252 by 84, a third
        // and a ninth of it by integer division.
        int dialogWidth = (int) (screenWidth * 0.7);
        RelativeLayout bgLayout = findView(R.id.d_rot_login_bg);
        LinearLayout.LayoutParams bgParam = new LinearLayout.LayoutParams(dialogWidth, dialogWidth);
        bgParam.gravity = Gravity.CENTER_HORIZONTAL;
        bgLayout.setLayoutParams(bgParam);
        bgLayout.setBackgroundResource(R.mipmap.ic_d_rot_bg);
        TextView loginBtn = findView(R.id.d_rot_login_btn);
        loginBtn.setText("立即登录");
        loginBtn.setBackgroundResource(R.mipmap.ic_d_rot_btn);
        // RelativeLayout params, so the button's parent must be a RelativeLayout for them to
        // apply.
        RelativeLayout.LayoutParams loginParam = new RelativeLayout.LayoutParams(dialogWidth / 3, dialogWidth / 9);
        loginParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        loginParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        loginBtn.setLayoutParams(loginParam);

        ImageView closeBtn = findView(R.id.d_rot_login_close);
        // Width is half of baseSize; height follows the image.
        LinearLayout.LayoutParams closeParam = new LinearLayout.LayoutParams(baseSize / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParam.gravity = Gravity.CENTER_HORIZONTAL;
        closeBtn.setLayoutParams(closeParam);
    }
}
