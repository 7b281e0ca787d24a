/*
 * Shows a full-screen, non-cancellable dialog that holds a centred card with close and confirm
 * buttons and a container for an ad view. initView finds the container; until then, addAdView and
 * removeAdViews do nothing. showAdView adds the view before showing the dialog. clearAndDismiss
 * empties the container before dismissing.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.dz.voicereader.core.R;

public class ExitAdDialog extends BaseDialog {

    /**
     * Set in initView; it stays null before that.
     */
    private RelativeLayout contentContainer;

    public ExitAdDialog(Context context) {
        super(context);
    }

    @Override
    protected void initParams(Object... args) {
        super.initParams(args);
    }

    public void addAdView(View view) {
        try {
            if (contentContainer != null) {
                // Errors while adding, such as the view already having a parent, are printed and
                // swallowed.
                contentContainer.addView(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAdView(View view) {
        addAdView(view);
        show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_exittb;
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
        // Both buttons go through bindClick, and initView tags them 0 and 1 so the two can be told
        // apart.
        bindClick(R.id.d_exit_tb_close);
        bindClick(R.id.d_exit_tb_sure);
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayout dialogLayout = findView(R.id.d_exit_tb_layout);
        // Makes the card 80% of the screen wide and centres it inside the full-screen window.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogLayout.setLayoutParams(lp);

        contentContainer = findView(R.id.d_exit_tb_adv_content);
        findView(R.id.d_exit_tb_close).setTag(0);
        findView(R.id.d_exit_tb_sure).setTag(1);
    }

    @Override
    protected boolean isCancelable() {
        // The dialog must be closed from code, for example through clearAndDismiss.
        return false;
    }

    public void clearAndDismiss() {
        // Ad views are removed first so the container does not still hold them the next time the
        // dialog is shown.
        removeAdViews();
        dismiss();
    }

    public void removeAdViews() {
        try {
            if (contentContainer != null) {
                contentContainer.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
