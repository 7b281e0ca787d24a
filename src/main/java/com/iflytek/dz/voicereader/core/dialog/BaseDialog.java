/*
 * Builds one CustomDialog per instance around an inflated layout, taking its size, gravity,
 * animation, dimming and cancel flags from hooks that subclasses override. The constructor fixes
 * the order initParams, initView, createDialog, so screen sizes and baseSize are set before the
 * layout is inflated, and contentView exists before the dialog is built around it. Subclasses call
 * super first in each @CallSuper hook, then adjust views in initView or bind view ids in
 * createDialog. Taps on bound views and the dialog's show and dismiss events all go to one
 * DialogListener.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.CallSuper;

import com.iflytek.dz.voicereader.core.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.dialog.CustomDialog;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;
import com.iflytek.dz.voicereader.core.view.dialog.anim.AnimStyle;

public abstract class BaseDialog {
    private Context context;
    /**
     * Stays null if the CustomDialog constructor throws in createDialog; show, dismiss, isShowing
     * and both bind helpers check for null and then do nothing.
     */
    private CustomDialog dialog;
    /**
     * Filled by initParams, which runs before any getWidth, getHeight or subclass initView, so
     * those can size from them.
     */
    public int screenWidth, screenHeight;
    public int baseSize;

    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public View contentView;
    public DialogListener listener;

    /**
     * 绑定点击事件
     */
    protected void bindClick(int viewId) {
        // Ignored unless super.createDialog has already built the dialog, so subclasses bind from
        // their own createDialog after the super call.
        if (dialog != null) {
            dialog.setClickListener(viewId, view -> {
                // The listener field is read at tap time, so a listener set later through
                // setListener still gets the event; the show and dismiss callbacks below work the
                // same way.
                if (listener != null) {
                    listener.onClick(view);
                }
            });
        }
    }

    /**
     * 绑定关闭事件
     */
    protected void bindClose(int viewId) {
        if (dialog != null) {
            dialog.setCloseView(viewId);
        }
    }

    /**
     * 创建 dialog
     */
    @CallSuper
    protected void createDialog() {
        // Any exception here is only printed, leaving the remaining settings unapplied while
        // construction carries on.
        try {
            this.dialog = new CustomDialog(context, R.style.Dialog_Transparent);
            Window window = dialog.getWindow();
            // 设置内边距 0
            window.getDecorView().setPadding(0, 0, 0, 0);

            dialog.setContent(contentView);

            //宽高
            dialog.setDialogWidth(getWidth());
            dialog.setDialogHeight(getHeight());

            //动画
            dialog.setAnimation(getShowAnimation(), getAnimDuration());
            //位置
            dialog.setDialogGravity(getGravity());

            //阴影
            dialog.setDimAmount(getDimAmount());
            dialog.setDialogCancelable(isCancelable());
            dialog.setOutsideCancelable(isOutsideCancelable());
            // 背景阴影
            dialog.setDimBehind(isDimBehind());
            dialog.setShowListener(dialogInterface -> {
                if (listener != null) {
                    listener.onShow();
                }
            });
            dialog.setDismissListener(dialogInterface -> {
                if (listener != null) {
                    listener.onClose();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动画
     *
     * @return 动画样式
     */
    protected AnimStyle getShowAnimation() {
        return AnimStyle.FadeIn;
    }

    /**
     * 位置，如果有特殊需求，请重写这个方法
     *
     * @return Gravity
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 初始化参数
     */
    @CallSuper
    protected void initParams(Object... params) {
        // Subclasses that read params call this first, so the size fields are set before their own
        // logic runs.
        screenWidth = BaseApplication.getScreenWidth();
        screenHeight = BaseApplication.getScreenHeight();
        baseSize = DisplayUtils.getBaseSize(context);

    }

    /**
     * 初始化View
     */
    @CallSuper
    protected void initView() {
        // Inflated without a parent, so the root element's layout attributes are not applied; the
        // dialog's size comes from getWidth and getHeight instead.
        this.contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    /**
     * 布局文件
     *
     * @return 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 是否可以取消
     */
    protected boolean isCancelable() {
        return false;
    }

    /**
     * 背后阴影
     */
    protected boolean isDimBehind() {
        return false;
    }

    /**
     * 点击外面是否可取消
     */
    protected boolean isOutsideCancelable() {
        return false;
    }

    /**
     * 阴影量
     *
     * @return 阴影量
     */
    protected float getDimAmount() {
        return 0.5f;
    }

    /**
     * 动画播放时间
     *
     * @return 时间数
     */
    protected int getAnimDuration() {
        return 500;
    }

    /**
     * 宽
     */
    protected abstract int getWidth();

    /**
     * 高
     */
    protected abstract int getHeight();

    /**
     * All three hooks run inside this superclass constructor, before the subclass's field
     * initializers, so subclass fields assigned in them must have no initializer or they would be
     * reset afterwards. params reach initParams unchanged.
     */
    public BaseDialog(Context context, Object... params) {
        this.context = context;
        initParams(params);
        initView();
        createDialog();
    }

    /**
     * 设置背景
     */
    protected void setContentBackground(Drawable background) {
        if (contentView != null) {
            contentView.setBackground(background);
        }
    }

    /**
     * A plain super(context) call picks this more specific constructor, and initParams then
     * receives an empty array.
     */
    public BaseDialog(Context context) {
        this.context = context;
        initParams();
        initView();
        createDialog();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * 获取资源文件
     *
     * @return Resource
     */
    protected Resources getResources() {
        return context.getResources();
    }

    /**
     * 在内容视图中查找 View
     */
    protected <T extends View> T findView(int resourcesId) {
        // Needs contentView from initView, so callers use it only after super.initView.
        return contentView.findViewById(resourcesId);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }


    /**
     * 获取上下文
     *
     * @return Context
     */
    protected Context getContext() {
        return context;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

}
