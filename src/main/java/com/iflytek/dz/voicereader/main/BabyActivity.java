/*
 * Shows a screen of six stage tabs above a swipeable pager, where each page is a MaterialFragment
 * built from one stage id. initView first sizes the back button and the title scroll area from
 * titleBarHeight. It then connects a StagePagerAdapter to mViewPager and a CommonNavigator to
 * mIndicator. ViewPagerHelper.bind keeps the tab selection and the page position in step. Both
 * adapters read the two arrays by the same index, so the tabs and pages agree on count and order.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.indicator.LinePagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.view.SimplePagerTitleView;

/**
 * 孕婴阶段页
 */
public class BabyActivity extends BaseActivity {
    //返回
    ImageView mBack;
    //scrollview
    ScrollView mScroll;
    MagicIndicator mIndicator;
    ViewPager mViewPager;

    /**
     * Runs parallel to stageIds: index i gives the title of tab i, and stageIds[i] gives its page.
     * Both adapters take their count from this array, so a shorter stageIds would throw when that
     * page is built.
     */
    private int[] stageTitleIds = {R.string.muy_stage_a,R.string.muy_stage_b,R.string.muy_stage_c,R.string.muy_stage_d,R.string.muy_stage_e,R.string.muy_stage_f};
    private String[] stageIds = {"4040","4041","4042","4043","4044","4045"};

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        //修改返回位置
        int backPadding = titleBarHeight/8;
        RelativeLayout.LayoutParams lytBack = new RelativeLayout.LayoutParams(titleBarHeight*3/5,titleBarHeight*3/5);
        lytBack.addRule(RelativeLayout.CENTER_VERTICAL);
        lytBack.setMargins(backPadding,backPadding,backPadding,backPadding);
        mBack.setLayoutParams(lytBack);
        mBack.setPadding(backPadding,backPadding,backPadding,backPadding);
        mBack.setOnClickListener(v -> finish());

        // With titleBarHeight 120 the scroll area is 96 px tall and full width.
        LinearLayout.LayoutParams lytTitleScroll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(titleBarHeight*0.8));
        mScroll.setLayoutParams(lytTitleScroll);

        //滑动页
        FragmentManager fragmentManager = getSupportFragmentManager();
        PagerAdapter pagerAdapter = new StagePagerAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(commonNavigator);
        // After binding, a swipe moves the tab highlight, and a title click moves the pager.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baby;
    }


    /**
     * Builds one title per stage, dark grey when idle and in the theme color when selected.
     * Tapping a title jumps the pager to the same index.
     */
    private CommonNavigatorAdapter navigatorAdapter = new CommonNavigatorAdapter() {
        @Override
        public int getCount() {
            return stageTitleIds.length;
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(Color.DKGRAY);
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.theme));
            simplePagerTitleView.setText(getString(stageTitleIds[index]));
            simplePagerTitleView.setTextSize(14);
            simplePagerTitleView.setOnClickListener(v -> {
                mViewPager.setCurrentItem(index);
            });
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // 绘制样式
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            // 指示器色
            indicator.setColors(getResources().getColor(R.color.theme));
            // 圆角
            indicator.setRoundRadius(10);
            return indicator;
        }
    };
    private class StagePagerAdapter extends FragmentPagerAdapter {

        public StagePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return stageTitleIds.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a fragment for the stage id at this position. FragmentPagerAdapter calls this
            // only when its manager holds no fragment for the item id.
            return MaterialFragment.newInstance(stageIds[position]);

        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }
}
