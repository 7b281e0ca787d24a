/*
 * The keyword comes in as the constructor's extra argument and is read back as params[0] in
 * initParams. initView then writes it into the keyword text on a white card with 20px corners. The
 * dialog is 80% of screenWidth wide and wraps its height.
 */
package com.iflytek.dz.voicereader.core.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;

/**
 * Asks whether to search for the given keyword. The search button goes to the listener, and the
 * close icon closes.
 */
public class SearchKeywordDialog extends BaseDialog {
    private String keyword;

    public SearchKeywordDialog(Context context, String keyword) {
        super(context, keyword);
    }

    @Override
    protected void initParams(Object... params) {
        super.initParams(params);
        // initView reads this field, so initParams must have run before it, or the keyword text is
        // set to null.
        keyword = (String) params[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_d_search;
    }

    @Override
    protected int getWidth() {
        return (int) (screenWidth * 0.8);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void createDialog() {
        super.createDialog();
        bindClick(R.id.d_srch_btn);
        bindClose(R.id.d_srch_close);
    }

    @Override
    protected void initView() {
        super.initView();
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(20);
        // The rounded background goes on the card view itself, not through setContentBackground.
        findView(R.id.d_srch_card).setBackground(background);
        TextView keywordView = findView(R.id.d_srch_keyword);
        keywordView.setText(keyword);
    }
}
