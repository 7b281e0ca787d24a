package com.iflytek.dz.voicereader.core.base;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * The paging of a refreshable goods list: page 1 replaces the adapter's data, later pages append.
 * A non-empty page moves on to the next; an empty list, after a page or a failure, shows the empty
 * state; either outcome ends the refresh and the load-more.
 */
public class PagedList<T> {
    private final BaseQuickAdapter<T, ?> adapter;
    private final SmartRefreshLayout refresh;
    private final BiConsumer<Integer, BeanResultCallback> request;
    private final Function<String, List<T>> parse;
    private final Runnable showEmpty;
    private int page = 1;

    public PagedList(BaseQuickAdapter<T, ?> adapter, SmartRefreshLayout refresh,
                     BiConsumer<Integer, BeanResultCallback> request, Function<String, List<T>> parse, Runnable showEmpty) {
        this.adapter = adapter;
        this.refresh = refresh;
        this.request = request;
        this.parse = parse;
        this.showEmpty = showEmpty;
    }

    /**
     * Loads page 1 when first is set, else the next page.
     */
    public void load(boolean first) {
        if (first) {
            page = 1;
        }
        request.accept(page, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                List<T> list = parse.apply(data);
                if (page == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }
                if (!list.isEmpty()) page++;
                finish();
            }

            @Override
            public void onFailure(int code, Exception e) {
                finish();
            }
        });
    }

    private void finish() {
        if (adapter.getData().isEmpty()) showEmpty.run();
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }
}
