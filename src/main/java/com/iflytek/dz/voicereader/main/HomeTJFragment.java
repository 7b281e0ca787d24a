/*
 * Provides the recommendation tab, shown first in MainFragment's pager. It supplies
 * TjBaseFragment's hooks with its layout, list view, back-to-top view and cache key, plus flags
 * that turn on automatic loading and the loading indicator.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 推荐页面
 */
public class HomeTJFragment extends TjBaseFragment {

    RecyclerView mRecycler;
    FrameLayout baseActivityMoveTop;

    public static HomeTJFragment newInstance() {
        return new HomeTJFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home_tuijian;
    }


    @Override
    protected View getMoveTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void initView() {
        super.initView();

        setupRecycler(mRecycler);
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Reruns the data, view and content setup after the base load, so setupRecycler is applied
        // to mRecycler again each time this runs.
        initData();
        initView();
        initContent();
    }

    @Override
    protected RecyclerView getRecycler() {
        return mRecycler;
    }

    @Override
    protected String getCacheKey() {
        return "home_tj_data";
    }

    @Override
    protected boolean isAutoLoad() {
        return true;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }
}
