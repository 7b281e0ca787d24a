/*
 * Base fragment holding screen-derived sizes, ButterKnife bindings, an optional empty view and
 * back-to-top view, and a once-per-view lazy load. Sizes are set in onAttach so they exist before
 * any view hook. The lazy load is checked from both setUserVisibleHint and onResume and fires only
 * when a view exists and the fragment is visible. onDestroyView clears the flag and the bindings
 * so a recreated view starts over.
 */
package com.iflytek.dz.voicereader.core.base;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sizes are set on attach. onCreateView inflates and binds the layout, then runs initData,
 * initViews, initView, initLayout, initAdapterAndList, initContent, initEvent, onInitData and
 * onViewReady. onLazyLoad runs once per view, the first time the fragment is visible.
 */
public abstract class BaseFragment extends RxFragment {

    protected int screenWidth;
    protected int screenHeight;
    protected int unitSize;
    protected int unitHeight;
    protected int barHeight;
    protected int titleHeight;
    protected int baseSize;
    protected int baseWidth;
    protected int baseHeight;
    protected int contentWidth;
    protected int statusBarHeight;
    protected int holderHeight;
    protected Unbinder unbinder;
    private View emptyView;
    private boolean lazyLoaded;

    /**
     * Shows the back-to-top view once the list is scrolled more than one screen height and hides
     * it otherwise; subclasses attach it to their lists.
     */
    protected RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            BaseViews.onScrolled(getMoveTopView(), recyclerView, screenHeight);
        }
    };

    protected abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // On a 1080 px wide screen: units of 108, a base size of 90, a base height of half the
        // screen height.
        unitSize = screenWidth / 10;
        unitHeight = unitSize;
        titleHeight = unitSize;
        barHeight = screenWidth / 12;
        baseSize = barHeight;
        baseWidth = screenWidth;
        contentWidth = screenWidth;
        baseHeight = screenHeight / 2;
        statusBarHeight = BaseViews.statusBarHeight(context);
        holderHeight = statusBarHeight;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initData();
        initViews();
        initView();
        initLayout();
        initAdapterAndList();
        initContent();
        initEvent();
        onInitData();
        onViewReady();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view starts with the back-to-top view hidden.
        resetMoveTop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists; getView is then null and the load waits
        // for onResume.
        checkLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers fragments shown without a pager, whose visibility hint stays at its default of
        // true.
        checkLazyLoad();
    }

    private void checkLazyLoad() {
        if (!lazyLoaded && getView() != null && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so the next view loads again, and the empty view is dropped so state calls on a
        // destroyed view do nothing.
        lazyLoaded = false;
        emptyView = null;
        if (unbinder != null) {
            unbinder.unbind();
            // Nulled so a second destroy does not unbind twice.
            unbinder = null;
        }
    }

    protected View findView(View root, int id) {
        return root.findViewById(id);
    }

    protected void onLazyLoad() {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void initLayout() {
    }

    protected void initAdapterAndList() {
    }

    protected void initContent() {
    }

    protected void initEvent() {
    }

    protected void onInitData() {
    }

    protected void onViewReady() {
    }

    protected void onSortViewsLaidOut() {
    }

    protected void initPresenters() {
    }

    protected void initHeaderViews() {
    }

    protected void initServices() {
    }

    /**
     * The stored view is what the show methods update; it is cleared in onDestroyView.
     */
    protected View createEmptyView(ViewGroup parent) {
        emptyView = BaseViews.createEmptyView(parent);
        return emptyView;
    }

    protected void showLoadingView(String msg) {
        BaseViews.showLoading(emptyView, msg);
    }

    /**
     * Safe before the view exists: without an empty view it does nothing.
     */
    protected void showEmptyView(int state, int type, String msg) {
        BaseViews.showState(emptyView, state, msg);
    }

    protected void showStatus(int state, int type, String msg) {
        // The type argument is ignored all the way down; only state and msg reach the view.
        showEmptyView(state, type, msg);
    }

    /**
     * Subclasses supply the back-to-top view by overriding getScrollTopView, which returns null
     * here.
     */
    protected View getMoveTopView() {
        return getScrollTopView();
    }

    protected View getScrollTopView() {
        return null;
    }

    protected void resetMoveTop() {
        BaseViews.showMoveTop(getMoveTopView(), false);
    }

    /**
     * Only hides the button; scrolling the list is left to the subclass.
     */
    protected void onMoveTopClicked() {
        resetMoveTop();
    }
}
