package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Stands in for SmartRefreshLayout 1.1's RefreshLayout under its minified name a.j. */
public interface j extends RefreshLayout {
    /** finishLoadMoreWithNoMoreData */
    j a();

    /** finishLoadMore(success) */
    j a(boolean success);
}
