/*
 * Lazy variant of BaseFragment. Because onCreateView is replaced, the parent's chain from initData
 * to onViewReady never runs, and set-up goes into initView and initLazy. Several aliases route to
 * the parent's empty-view methods and to a back-to-top binding that also scrolls a list.
 */
package com.iflytek.dz.voicereader.core.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * onCreateView only inflates, binds and runs initView; the rest waits for onLazyLoad, the first
 * time the fragment is visible, whose default runs initLazy.
 */
public abstract class BaseLazyLoadFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife is bound here as in the parent, keeping unbinder so onDestroyView can
        // release it.
        View root = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    protected void onLazyLoad() {
        // Called by the parent once per view, when it is first both created and visible.
        initLazy();
    }

    protected void initLazy() {
    }

    protected void readArguments() {
    }

    protected void initArguments() {
    }

    protected void initListener() {
    }

    protected void setupAdapters() {
    }

    protected void initAdapter() {
    }

    protected View getEmptyView(ViewGroup parent) {
        return createEmptyView(parent);
    }

    /**
     * These four ignore type and all show the loading spinner with msg or the default text.
     */
    protected void setEmptyState(int type, String msg) {
        showLoadingView(msg);
    }

    protected void showPageState(int type, String msg) {
        showLoadingView(msg);
    }

    protected void showStatusView(int type, String msg) {
        showLoadingView(msg);
    }

    protected void showLoadingState(int type, String msg) {
        showLoadingView(msg);
    }

    /**
     * These three pass straight to showEmptyView, where state 1 means a network error.
     */
    protected void showEmptyState(int state, int type, String msg) {
        showEmptyView(state, type, msg);
    }

    protected void changePageState(int state, int type, String msg) {
        showEmptyView(state, type, msg);
    }

    protected void updateStatusView(int state, int type, String msg) {
        showEmptyView(state, type, msg);
    }

    @Override
    protected View getScrollTopView() {
        // The lookup runs getMoveTopView, getScrollTopView, getScrollTarget and then getTopView,
        // so overriding getTopView is enough to supply the button.
        return getScrollTarget();
    }

    protected View getScrollTarget() {
        return getTopView();
    }

    protected View getTopView() {
        return null;
    }

    /**
     * A tap on the back-to-top view scrolls this list to the top.
     */
    protected void bindMoveTop(RecyclerView recyclerView) {
        View top = getMoveTopView();
        // Without a back-to-top view no listener is set.
        if (top != null) {
            top.setOnClickListener(v -> {
                resetMoveTop();
                // Jumps straight to the first item rather than animating.
                recyclerView.scrollToPosition(0);
            });
        }
    }

    protected void bindRecyclerView(RecyclerView recyclerView) {
        bindMoveTop(recyclerView);
    }

    protected void setRecyclerView(RecyclerView recyclerView) {
        bindMoveTop(recyclerView);
    }

    protected void initRecyclerView(RecyclerView recyclerView) {
        bindMoveTop(recyclerView);
    }
}
