package com.scwang.smartrefresh.layout.api;

/** Stands in for SmartRefreshLayout 1.1's RefreshLayout. */
public interface RefreshLayout {
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout finishLoadMore(boolean success);
}
