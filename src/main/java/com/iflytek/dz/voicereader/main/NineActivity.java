/*
 * Activity that inflates activity_nine and, each time initView runs, puts a new NineFragment into
 * the nine_content container.
 */
package com.iflytek.dz.voicereader.main;

import com.iflytek.dz.voicereader.core.base.BaseActivity;

/**
 * 9块9包邮
 */
public class NineActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nine;
    }

    @Override
    protected void initView() {
        super.initView();
        getSupportFragmentManager().beginTransaction().replace(R.id.nine_content, new NineFragment()).commit();
    }
}
