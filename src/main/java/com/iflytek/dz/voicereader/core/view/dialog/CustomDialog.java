/*
 * Dialog subclass that turns window setup into setters: size, gravity, dim and the dim flag change
 * the window attributes immediately, while the chosen animation is only stored. onStart then plays
 * that animation on the view passed to setContent. Click helpers look views up in the current
 * content, so they need setContent to have run.
 */
package com.iflytek.dz.voicereader.core.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;

import com.iflytek.dz.voicereader.core.view.dialog.anim.AnimStyle;

/**
 * Dialog whose window size, gravity, dim and show animation are set by BaseDialog.
 */
public class CustomDialog extends Dialog {
    /**
     * Only views given through setContent are animated; content set with setContentView directly
     * is not tracked.
     */
    private View content;
    private AnimStyle animStyle;
    private int animDuration;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContent(View view) {
        content = view;
        setContentView(view);
    }

    public void setDialogWidth(int width) {
        // The attributes are written back with setAttributes so the window applies the change.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Takes pixels or the LayoutParams constants MATCH_PARENT and WRAP_CONTENT.
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    public void setDialogHeight(int height) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = height;
        getWindow().setAttributes(lp);
    }

    public void setAnimation(AnimStyle style, int duration) {
        // Takes effect at the next onStart, so set it before show.
        animStyle = style;
        animDuration = duration;
    }

    public void setDialogGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    public void setDimAmount(float amount) {
        // Ranges from 0 (no dimming) to 1 (black); it only shows while FLAG_DIM_BEHIND is set.
        getWindow().setDimAmount(amount);
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setOutsideCancelable(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    public void setDimBehind(boolean dim) {
        if (dim) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public void setShowListener(DialogInterface.OnShowListener listener) {
        setOnShowListener(listener);
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        setOnDismissListener(listener);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        // findViewById finds nothing before content is set, so calling this earlier throws
        // NullPointerException.
        findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * The view cancels the dialog, which ends in the dismiss listener.
     */
    public void setCloseView(int viewId) {
        findViewById(viewId).setOnClickListener(v -> cancel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without content or an animation style the dialog appears with no animation.
        if (content == null || animStyle == null) {
            return;
        }
        if (animStyle == AnimStyle.SlideBottom) {
            // An explicit pixel height, e.g. 600, starts the content 600 px down; MATCH_PARENT
            // (-1) and WRAP_CONTENT (-2) are not above 0, so the screen height is used instead.
            int height = getWindow().getAttributes().height;
            content.setTranslationY(height > 0 ? height : content.getResources().getDisplayMetrics().heightPixels);
            content.animate().translationY(0).setDuration(animDuration).start();
        } else {
            // Any style other than SlideBottom fades the content in from fully transparent.
            content.setAlpha(0f);
            content.animate().alpha(1f).setDuration(animDuration).start();
        }
    }
}
