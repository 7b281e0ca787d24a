/*
 * Base screen whose onCreate does the fixed set-up and then hands over to the hooks, all empty by
 * default, so a subclass overrides only the steps it needs. Size fields are filled before any hook
 * runs, and the empty view and back-to-top view it manages are updated through the BaseViews
 * helpers.
 */
package com.iflytek.dz.voicereader.core.base;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout, binds the views and works out the sizes, then runs the hooks in the order
 * readIntent, initState, initViews, initData, initView, setupAdapter, initListener, onViewsReady.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected int screenWidth;
    protected int unitSize;
    protected int iconSize;
    protected int bottomBarHeight;
    protected int barHeight;
    protected int titleBarHeight;
    protected int titleHeight;
    protected int statusBarHeight;
    protected int topOffset;
    private int screenHeight;
    private Unbinder unbinder;
    private View emptyView;

    /**
     * Subclasses add this to their list. It shows the back-to-top view once the list is scrolled
     * past one screen height and hides it again above that, doing nothing while getMoveTopView
     * returns null.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            BaseViews.onScrolled(getMoveTopView(), recyclerView, screenHeight);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id defaults to 0 through getLayoutResId, so a subclass overrides either
        // getLayoutId or getLayoutResId.
        setContentView(getLayoutId());
        // Binding has to follow setContentView, because the bound views only exist once the layout
        // is inflated.
        unbinder = ButterKnife.bind(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Units scale with the width: on a 1080 px screen 108, 120 and 150.
        unitSize = screenWidth / 10;
        barHeight = unitSize;
        titleBarHeight = unitSize;
        iconSize = screenWidth / 9;
        bottomBarHeight = iconSize;
        titleHeight = screenWidth * 5 / 36;
        // 0 when the platform has no status bar dimension.
        statusBarHeight = BaseViews.statusBarHeight(this);
        topOffset = statusBarHeight;

        // Sizes and bindings are ready before this point, so every hook may read them.
        readIntent();
        initState();
        initViews();
        initData();
        initView();
        setupAdapter();
        initListener();
        onViewsReady();
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void readIntent() {
    }

    protected void initState() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setupAdapter() {
    }

    protected void initListener() {
    }

    protected void onViewsReady() {
    }

    public void setMessageCount(int count) {
        onMessageCountChanged(count);
    }

    public void onMessageCountChanged(int count) {
    }

    /**
     * Keeps the inflated view; until this is called the state methods below change nothing.
     */
    protected View createEmptyView(ViewGroup parent) {
        emptyView = BaseViews.createEmptyView(parent);
        return emptyView;
    }

    /**
     * The type is not used; this always shows the spinner, with msg or the default loading text.
     */
    protected void showState(int type, String msg) {
        BaseViews.showLoading(emptyView, msg);
    }

    /**
     * A state of 1 shows the network-error picture and text, any other state the no-data ones.
     */
    protected void changeState(int state, int type, String msg) {
        BaseViews.showState(emptyView, state, msg);
    }

    protected View createFooterView() {
        return BaseViews.createFooterView(this);
    }

    protected View getMoveTopView() {
        return null;
    }

    protected void initMoveTop() {
        resetMoveTop();
    }

    protected void resetMoveTop() {
        BaseViews.showMoveTop(getMoveTopView(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
