package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/** Stands in for SmartRefreshLayout 1.1's OnLoadMoreListener under its minified name (a = onLoadMore). */
public interface b_2 extends OnLoadMoreListener {
    void a(@NonNull j refreshLayout);

    @Override
    default void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        a((j) refreshLayout);
    }
}
