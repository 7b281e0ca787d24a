package com.scwang.smartrefresh.layout.listener;

/** Stands in for SmartRefreshLayout 1.1's OnRefreshLoadMoreListener. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
