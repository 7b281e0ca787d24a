/*
 * Lists the signed-in user's saved wares and lets each row be opened, shared or removed. initView
 * wires the adapter and its click handlers first. It then reads the stored user through a
 * short-lived UserPresenter and fetches the saved list, whose JSON array replaces the adapter's
 * contents. Tapping a row sends the ware as JSON to DetailActivity. The cancel button calls
 * delete, and any other child click shares the name and link. With no user, nothing is fetched and
 * the list stays empty, so delete cannot be reached without a user.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.adapter.CollectionAdapter;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 收藏：分享、取消收藏，点击行打开详情。
 */
public class CollectActivity extends BaseActivity {

    /**
     * Holds the rows currently shown; delete reads items from it and removes them again.
     */
    private CollectionAdapter adapter;
    /**
     * Read once in initView and null when no one is logged in; delete uses its pid and token.
     */
    private UserBean user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("我的收藏");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        adapter = new CollectionAdapter(R.layout.recyc_collection_item, new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(adapter.getItem(position)));
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // Any child view other than the cancel button falls through to sharing, so which
            // children count as clickable is decided by the adapter.
            if (view.getId() == R.id.recyc_collection_cancel) {
                delete(position);
            } else {
                WareBean ware = adapter.getItem(position);
                ShareActivity.shareText(this, ware.getSname() + " " + ware.getSllink(), null);
            }
        });
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // The presenter is released right after reading, so this screen works only with the user
        // as it was stored at that moment.
        UserPresenter presenter = new UserPresenter();
        user = presenter.getUser();
        presenter.release();
        if (user == null) {
            DisplayUtils.showToast("请先登录");
            return;
        }
        AccountApi.getCollects(user.getPid(), user.getUtoken(), new BeanResultCallback() {
            @Override
            public void onData(String data) {
                adapter.setList(JSON.parseArray(data, WareBean.class));
            }
        });
    }

    /**
     * The WareBean is captured before the request and removed by object in onData. A row that
     * shifted while the call was pending is still the one removed, and nothing is removed unless
     * onData runs.
     */
    private void delete(int position) {
        WareBean ware = adapter.getItem(position);
        AccountApi.cancelCollect(user.getPid(), user.getUtoken(), ware.getSid(), new BeanResultCallback() {
            @Override
            public void onData(String data) {
                adapter.remove(ware);
            }
        });
    }
}
