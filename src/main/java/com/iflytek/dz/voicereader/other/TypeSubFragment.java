/*
 * Shows one category's paged material list in a two-column grid with pull-to-refresh and
 * load-more. Work starts in initLazy, which reads the category id from the arguments, prepares the
 * recycler, builds the adapter and fires the first request. loadMaterials is the single fetch
 * path: pageNo decides whether a response replaces or extends the materials list, and pageNo only
 * advances after a non-empty page. Tapping a row turns its bean into a WareBean and opens
 * DetailActivity with it as JSON.
 */
package com.iflytek.dz.voicereader.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.bean.TbMaterielBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class TypeSubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;

    /**
     * Stays null when the arguments lack "mid". newInstance always supplies it.
     */
    private String categoryId;
    /**
     * Null until the first non-empty page arrives. onItemClick also indexes it by tapped position,
     * so it must stay in step with the rows the adapter shows.
     */
    private List<TbMaterielBean> materials;
    private TypeAdapter typeAdapter;
    /**
     * pageNo is the next page to request. onRefresh resets it to 1, and loadMaterials increments
     * it only after a non-empty response.
     */
    private int pageNo = 1, pageSize = 30;

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null && getArguments().containsKey("mid")) {
            // The default only applies when the key is present but mapped to null, since a missing
            // key is ruled out by the check above.
            categoryId = getArguments().getString("mid", "13367");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initRecyclerView(mRecycler);
    }

    @Override
    protected void initLazy() {
        super.initLazy();
        // Order matters: categoryId must be set, and the views prepared, before initAdapter
        // configures mRecycler and issues the first request.
        initArguments();
        initViews();
        initAdapter();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        typeAdapter = new TypeAdapter(R.layout.page_type_item, materials);
        typeAdapter.setAnimationFirstOnly(true);
        typeAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        typeAdapter.setHeaderWithEmptyEnable(true);
        // The refresh layout serves as parent for the empty view, which the adapter shows while it
        // has no rows.
        typeAdapter.setEmptyView(createEmptyView((ViewGroup) mSmartRefresh));
        typeAdapter.setOnItemClickListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(typeAdapter);
        showStatusView(11, "");
        loadMaterials();
    }

    private void loadMaterials() {
        AccountApi.getMaterialList(categoryId, pageNo, pageSize, new BeanResultCallback() {
            @Override
            public void onFailure(int code, Exception e) {
                // If rows are already shown, a failure ends both the refresh and load-more
                // animations and turns off further load-more. With nothing loaded, the status view
                // is updated instead. Any exception here is swallowed.
                try {
                    if (materials != null && materials.size() > 0) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                    } else {
                        updateStatusView(0, 11, "");
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onData(String data) {
                try {
                    List<TbMaterielBean> beans = JSON.parseArray(data, TbMaterielBean.class);
                    if (beans != null && beans.size() > 0) {
                        // Page 1, from the first load or a refresh, replaces the list wholesale.
                        // Any later page appends to the existing list and redraws.
                        if (pageNo == 1) {
                            materials = beans;
                            typeAdapter.setNewData(materials);
                        } else {
                            // materials is non-null here: pageNo only exceeds 1 after a non-empty
                            // page 1 has assigned it.
                            materials.addAll(beans);
                            typeAdapter.notifyDataSetChanged();
                        }
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        // Advancing only on success means an empty or failed request retries the
                        // same page next time. After pages 1 and 2 succeed, pageNo is 3.
                        pageNo ++;
                    } else {
                        // An empty page with rows already shown marks the end of the list. With no
                        // rows at all, it falls back to the status view.
                        if (materials != null && materials.size() > 0) {
                            mSmartRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            updateStatusView(0, 11, "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or binding errors are routed to onError with code -1.
                    onError(null, e, -1);
                }
            }
        });
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        try {
            if (materials != null) {
                // An out-of-range position makes get throw, and the catch below absorbs it, so the
                // tap does nothing.
                TbMaterielBean material = materials.get(position);
                if (material != null) {
                    WareBean wareBean = TbMaterielBean.parse(material);
                    if (wareBean != null) {
                        Intent intent = new Intent(getContext(), DetailActivity.class);
                        // The detail screen receives the product as a JSON string under the "data"
                        // extra.
                        intent.putExtra("data", JSON.toJSONString(wareBean));
                        startActivity(intent);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Refresh: restart from the first page
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        loadMaterials();
    }

    // Load more: fetch the next page
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMaterials();
    }

    @Override
    protected View getMoveTopView() {
        return moveTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_type_sub;
    }

    /**
     * Stores the category id under "mid", the key initArguments reads.
     */
    public static TypeSubFragment newInstance(String mid) {
        TypeSubFragment fragment = new TypeSubFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }
}
