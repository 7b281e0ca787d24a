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
import com.iflytek.dz.voicereader.core.bean.tk.HdkGoodsListDataBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 视频商品列表
 */
public class VideoListActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh;
    private VideoListAdapter adapter;
    private List<HdkGoodsListDataBean.GoodsData> goods;
    private int page = 1;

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
        adapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goods);
        adapter.setEmptyView(createEmptyView((ViewGroup) recycler.getParent()));
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, VideoDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(goods.get(position)));
            startActivity(intent);
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        showState(11, "");
        loadGoods();
    }

    private void loadGoods() {
        AccountApi.requestGoodsList(page, 2, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                List<HdkGoodsListDataBean.GoodsData> list = JSON.parseArray(data, HdkGoodsListDataBean.GoodsData.class);
                if (page == 1) {
                    goods = list;
                    adapter.setNewData(goods);
                } else {
                    goods.addAll(list);
                    adapter.notifyDataSetChanged();
                }
                if (goods.isEmpty()) changeState(0, 11, "");
                if (!list.isEmpty()) page++;
                mRefresh.c();
                mRefresh.b();
            }

            @Override
            public void onFailure(int code, Exception e) {
                if (goods == null || goods.isEmpty()) changeState(0, 11, "");
                mRefresh.c();
                mRefresh.b();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadGoods();
    }
}
