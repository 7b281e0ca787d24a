/*
 * Paged list of video goods backed by PagedList, which ties together the adapter, the refresh
 * layout, a page loader and a JSON parser. Pull to refresh and load more both call PagedList.load:
 * true restarts from the first page, false requests the next page. Each page comes from the video
 * overload of AccountApi.requestGoodsList with type 2. Tapping an item serializes it to JSON and
 * opens VideoDetailActivity.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.adapter.VideoListAdapter;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.base.PagedList;
import com.iflytek.dz.voicereader.core.bean.tk.HdkGoodsListDataBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 视频商品列表
 */
public class VideoListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh;
    private VideoListAdapter adapter;
    /**
     * Assigned only at the end of initView; onRefresh and onLoadMore rely on it.
     */
    private PagedList<HdkGoodsListDataBean.GoodsData> paging;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("视频好物");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        mRefresh = findViewById(R.id.list_refresh);
        mRefresh.setOnRefreshLoadMoreListener(this);
        RecyclerView recycler = findViewById(R.id.list_recycler);
        adapter = new VideoListAdapter(R.layout.tj_main_video_list_item, null);
        adapter.setEmptyView(createEmptyView((ViewGroup) recycler.getParent()));
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(adapter.getItem(position)));
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // The loader, the parser and the last callback are handed to PagedList, which decides when
        // each one runs; the last callback switches the screen state with changeState(0, 11, "").
        paging = new PagedList<>(adapter, mRefresh, (page, callback) -> AccountApi.requestGoodsList(page, 2, callback),
                data -> JSON.parseArray(data, HdkGoodsListDataBean.GoodsData.class), () -> changeState(0, 11, ""));
        // The state is set before the first load, so it is already in place when the initial
        // request starts.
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
