/*
 * Shows the miaosha products as a two-column grid with paging. initView sets the title and back
 * button, registers itself for refresh and load-more, builds a RankListAdapter whose item click
 * opens DetailActivity, and wraps both in a PagedList fed by RankApi. It then shows a starting
 * state and calls load(true). Refresh also calls load(true), and load-more calls load(false).
 */
package com.iflytek.dz.voicereader.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.cmp.adapter.RankListAdapter;
import com.iflytek.dz.voicereader.core.api.RankApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.base.PagedList;
import com.iflytek.dz.voicereader.core.bean.RankBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 限时秒杀商品列表
 */
public class MiaoshaActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh;
    private RankListAdapter adapter;
    private PagedList<SearchBean> paging;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText(R.string.lay_tj_ic_d);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        mRefresh = findViewById(R.id.list_refresh);
        mRefresh.setOnRefreshLoadMoreListener(this);
        RecyclerView recycler = findViewById(R.id.list_recycler);
        // The adapter is created with no items, and the list is filled through the paging below.
        adapter = new RankListAdapter(this, R.layout.rank_list_item, null);
        adapter.setEmptyView(createEmptyView((ViewGroup) recycler.getParent()));
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            // Each tapped item is turned back into a SearchBean and sent to DetailActivity as JSON
            // in the "data" extra.
            intent.putExtra("data", JSON.toJSONString(SearchBean.parse(adapter.getItem(position))));
            startActivity(intent);
        });
        // Two columns per row.
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
        // Here the response body is parsed directly as a JSON array of RankBean and converted with
        // convertRankBeans, and no page size is passed. The page number comes from PagedList. The
        // last lambda is the empty-state callback, which calls changeState(0, 11, "").
        paging = new PagedList<>(adapter, mRefresh, (page, callback) -> RankApi.getMiaoshaList(page, callback),
                data -> BeanConverter.convertRankBeans(JSON.parseArray(data, RankBean.class)), () -> changeState(0, 11, ""));
        // The starting state is shown before the first request is sent.
        showState(11, "");
        paging.load(true);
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
