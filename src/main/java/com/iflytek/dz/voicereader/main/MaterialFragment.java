/*
 * Builds a two-column product grid for one material id the first time the fragment is lazily
 * loaded. The RankListAdapter opens DetailActivity for a tapped item. The adapter, the refresh
 * layout, a page fetcher, a response parser and an empty-state callback are all handed to one
 * PagedList. Pull-to-refresh and load-more both go through that PagedList and differ only in the
 * flag passed to load. The material id travels from newInstance, through the fragment arguments,
 * into every page request.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.cmp.adapter.RankListAdapter;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.base.PagedList;
import com.iflytek.dz.voicereader.core.bean.MaterialBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 物料商品列表：第1页替换，加载更多追加
 */
public class MaterialFragment extends BaseLazyLoadFragment implements OnRefreshLoadMoreListener {

    /**
     * These are assigned only in onLazyLoad, so they are null before the first lazy load.
     */
    SmartRefreshLayout mRefresh;
    RecyclerView mRecycler;

    private RankListAdapter adapter;
    /**
     * Created in onLazyLoad. The refresh listener that calls it is also set there, so onRefresh
     * and onLoadMore cannot reach it earlier.
     */
    private PagedList<SearchBean> paging;

    /**
     * Stores the id under "mid", the key the page fetcher reads back from getArguments on each
     * request.
     */
    public static MaterialFragment newInstance(String materialId) {
        MaterialFragment fragment = new MaterialFragment();
        Bundle args = new Bundle();
        args.putString("mid", materialId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_material;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mRefresh = getView().findViewById(R.id.list_refresh);
        mRecycler = getView().findViewById(R.id.list_recycler);
        adapter = new RankListAdapter(getActivity(), R.layout.rank_list_item, null);
        // The empty view is built inside the recycler's parent container, so that parent is cast
        // to a ViewGroup.
        adapter.setEmptyView(createEmptyView((ViewGroup) mRecycler.getParent()));
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getContext(), DetailActivity.class);
            // The adapter item is passed through SearchBean.parse before it is serialised, so
            // DetailActivity gets the SearchBean form as JSON in the "data" extra.
            intent.putExtra("data", JSON.toJSONString(SearchBean.parse(adapter.getItem(position))));
            startActivity(intent);
        });
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.setAdapter(adapter);
        mRecycler.addOnScrollListener(scrollListener);
        bindMoveTop(mRecycler);
        mRefresh.setOnRefreshLoadMoreListener(this);
        // The page size is fixed at 30. The parser reads the "list" array out of the response
        // object, parses it as MaterialBean entries and maps them with BeanConverter. The third
        // lambda is the empty-state callback, which calls showEmptyView(0, 11, "").
        paging = new PagedList<>(adapter, mRefresh,
                (page, callback) -> CouponConvertApi.loadMaterialList(page, 30, getArguments().getString("mid"), callback),
                data -> BeanConverter.fromMaterialBeans(JSON.parseArray(JSON.parseObject(data).getString("list"), MaterialBean.class)),
                () -> showEmptyView(0, 11, ""));
        // The loading view goes up before the first request. load(true) is the same call that
        // pull-to-refresh makes.
        showLoadingView("");
        paging.load(true);
    }

    @Override
    protected View getTopView() {
        return getView().findViewById(R.id.list_move_top);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        paging.load(true);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        paging.load(false);
    }
}
