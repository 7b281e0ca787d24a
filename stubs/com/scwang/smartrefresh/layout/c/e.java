package com.scwang.smartrefresh.layout.c;

/** Stands in for SmartRefreshLayout 1.1's OnRefreshLoadMoreListener under its minified name. */
public interface e extends d_2, b_2 {
}
