/*
 * Fluent builder that shows a content view in a PopupWindow below an anchor view and can fade the
 * host activity's window while it is up. The window is created on the first show and then reused,
 * so width and height only count if set before that call, while anchor, offsets and gravity are
 * read on every show. When dimAmount is above zero, show animates the activity window's alpha from
 * 1 to dimAmount and the dismiss listener animates it back to 1, each over 300 ms.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupBuilder {
    private Activity activity;

    private View contentView, anchorView;
    private PopupWindow popupWindow;
    private int width, height;
    private int xOffset = 0;
    private int yOffset = 0;
    //弹出PopupWindow 时的 背景透明度
    private float dimAmount = 0f;
    /**
     * Stays 0 unless setGravity is called, and is passed as is to showAsDropDown.
     */
    private int gravity;

    public PopupBuilder(Activity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    public PopupBuilder setAnchorView(View anchorView) {
        this.anchorView = anchorView;
        return this;
    }

    public PopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupBuilder setWidth(int width) {
        this.width = width;
        return this;
    }

    public PopupBuilder setHeight(int height) {
        this.height = height;
        return this;
    }

    public PopupBuilder setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public PopupBuilder setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public PopupBuilder setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    private PopupWindow createPopupWindow() {
        PopupWindow window = new PopupWindow(activity);
        window.setContentView(contentView);
        window.setWidth(width);
        window.setHeight(height);
        // Focusable and outside-touchable with a background set, so a touch outside closes the
        // popup and runs the dismiss listener that restores the alpha.
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        // A ColorDrawable built with no color is transparent.
        window.setBackgroundDrawable(new ColorDrawable());
        window.setOnDismissListener(() -> {
            if (dimAmount > 0f) {
                // 恢复透明度
                animateDim(dimAmount, 1f, 300);
            }
        });
        return window;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Reads the activity window's attributes once and writes the animated alpha into that same
     * object on every frame.
     */
    private void animateDim(float from, float to, int duration) {
        // 获取 WindowManager.LayoutParams
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();

        // 创建动画
        final ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            layoutParams.alpha = (float) animation.getAnimatedValue();
            activity.getWindow().setAttributes(layoutParams);
        });
        animator.start();
    }

    public PopupBuilder show() {
        // Created only once; later shows reuse the same window.
        if (popupWindow == null) {
            popupWindow = createPopupWindow();
        }
        // A show while already visible does nothing, so the fade is not restarted.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset, gravity);
            if (dimAmount > 0f) {
                // 设置 window 透明度
                animateDim(1f, dimAmount, 300); // 300 是动画持续时间
            }
        }
        return this;
    }
}
