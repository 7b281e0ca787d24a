/*
 * Screen that shows the title from the "title" extra and closes when the back view is clicked. It
 * places a MaterialFragment, built from the "mid" extra, into the material_content container, and
 * that fragment does all the list work.
 */
package com.iflytek.dz.voicereader.main;

import android.widget.TextView;

import com.iflytek.dz.voicereader.core.base.BaseActivity;

/**
 * 物料商品页
 */
public class MaterialActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.material_content, MaterialFragment.newInstance(getIntent().getStringExtra("mid"))).commit();
    }
}
