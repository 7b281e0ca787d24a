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
import com.iflytek.dz.voicereader.core.bean.RankBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 限时秒杀商品列表
 */
public class MiaoshaActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    private SmartRefreshLayout mRefresh;
    private RankListAdapter adapter;
    private List<SearchBean> goods;
    private int page = 1;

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
        adapter = new RankListAdapter(this, R.layout.rank_list_item, goods);
        adapter.setEmptyView(createEmptyView((ViewGroup) recycler.getParent()));
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(SearchBean.parse(goods.get(position))));
            startActivity(intent);
        });
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
        showState(11, "");
        loadGoods();
    }

    private void loadGoods() {
        RankApi.getMiaoshaList(page, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                List<SearchBean> list = BeanConverter.convertRankBeans(JSON.parseArray(data, RankBean.class));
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
