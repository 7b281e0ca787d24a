package com.scwang.smartrefresh.layout.c;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** Stands in for SmartRefreshLayout 1.1's OnRefreshListener under its minified name (b = onRefresh). */
public interface d_2 extends OnRefreshListener {
    void b(@NonNull j refreshLayout);

    @Override
    default void onRefresh(@NonNull RefreshLayout refreshLayout) {
        b((j) refreshLayout);
    }
}
