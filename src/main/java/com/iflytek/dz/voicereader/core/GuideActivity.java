/*
 * Full-screen guide page that sizes its three image views from the screen width and the base
 * class's unitSize and topOffset, opens another installed app through AppLauncher when the button
 * is tapped, and closes itself from the back image.
 */
package com.iflytek.dz.voicereader.core;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.util.AppLauncher;

/**
 * 引导页：点击按钮跳转到推广应用
 *
 */
public class GuideActivity extends BaseActivity {
    /**
     * Set by GuideActivity_ViewBinding, which looks each one up in the layout by id.
     */
    ImageView guideImg;
    ImageView guideBtn;
    ImageView guideBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // 主背景图
        RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        imgParams.setMargins(0, unitSize, 0, 0);
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // With a 1080 px wide screen the image is 972 px wide, and its height follows its content.
        guideImg.setLayoutParams(imgParams);

        // 引导按钮
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.4), ViewGroup.LayoutParams.WRAP_CONTENT);
        btnParams.setMargins(0, 0, 0, unitSize);
        btnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        btnParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Pinned to the bottom centre at 40 percent of screen width, e.g. 432 px on a 1080 px
        // screen.
        guideBtn.setLayoutParams(btnParams);
        guideBtn.setOnClickListener(view -> AppLauncher.launchApp(getApplicationContext(), "com.ninefun.yhg", ""));

        // 返回按钮
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams((int) (unitSize * 0.7), ViewGroup.LayoutParams.WRAP_CONTENT);
        backParams.setMargins(unitSize / 4, topOffset * 2, 0, 0);
        guideBack.setLayoutParams(backParams);
        int padding = unitSize / 6;
        // With unitSize 120 the back image is 84 px wide, sits 30 px from the left edge and is
        // padded 20 px on every side.
        guideBack.setPadding(padding, padding, padding, padding);
        guideBack.setOnClickListener(view -> {
            finish();
        });
    }
}
