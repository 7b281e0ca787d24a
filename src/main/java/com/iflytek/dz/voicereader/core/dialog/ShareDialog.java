/*
 * Bottom sheet, full width and a third of screen height, with three share options and a cancel
 * row. Each option gets an icon above its label and a tag of 0, 1 or 2, and is bound so taps go to
 * the listener's onClick; the cancel row closes the dialog.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;

public class ShareDialog extends BaseDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_share;
    }

    @Override
    protected int getWidth() {
        return screenWidth;
    }

    @Override
    protected int getHeight() {
        return screenHeight / 3;
    }

    public ShareDialog(Context context) {
        super(context);
    }

    /**
     * Assigned in initView during the super constructor; having no initializer, they keep those
     * values once this class's own field setup runs.
     */
    private TextView wechatView;
    private TextView momentsView;
    private TextView saveView;
    private TextView cancelView;

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClose(R.id.dialog_share_cancel);
        bindClick(R.id.dialog_share_wechat);
        bindClick(R.id.dialog_share_wxMoments);
        bindClick(R.id.dialog_share_save);
    }

    @Override
    protected void initView() {
        super.initView();
        wechatView = findView(R.id.dialog_share_wechat);
        // Tags 0, 1 and 2 let listener code tell the three options apart from the tapped view.
        wechatView.setTag(0);
        setIconText(wechatView, "微信好友", R.mipmap.ic_share_wechat, baseSize);
        momentsView = findView(R.id.dialog_share_wxMoments);
        momentsView.setTag(1);
        setIconText(momentsView, "朋友圈", R.mipmap.ic_share_moments, baseSize);
        saveView = findView(R.id.dialog_share_save);
        saveView.setTag(2);
        setIconText(saveView, "保存图片", R.mipmap.ic_share_save, baseSize);
        cancelView = findView(R.id.dialog_share_cancel);
        // Full width and baseSize tall; LinearLayout params, so its parent must be a LinearLayout.
        cancelView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, baseSize));
    }

    /**
     * Scales the icon to a baseSize square with setBounds, which setCompoundDrawables needs
     * because it uses the bounds as given, then places it above the text with 15 px spacing.
     */
    private void setIconText(TextView textView, String label, int res, int baseSize) {
        Drawable drawable = getContext().getResources().getDrawable(res);
        drawable.setBounds(0, 0, baseSize, baseSize);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setCompoundDrawablePadding(15);
        textView.setText(label);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
