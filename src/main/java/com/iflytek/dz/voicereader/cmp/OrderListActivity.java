/*
 * Lists the user's orders of one status. The "type" extra, default 1, picks the title and is sent
 * to AccountApi.getOrders. The JSON array in the reply is parsed into OrderBean items and handed
 * to the adapter. With no stored user, no request is made and the list stays empty.
 */
package com.iflytek.dz.voicereader.cmp;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.adapter.OrderLinearAdapter;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.user.OrderBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;

import java.util.ArrayList;

/**
 * 订单列表，type 1 即将到账、2 已到账、3 已失效。
 */
public class OrderListActivity extends BaseActivity {

    private static final String[] TITLES = {"即将到账", "已到账", "已失效"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The title index is (type + 2) % 3, so types 1, 2 and 3 give indices 0, 1 and 2; a type
        // of 0 wraps to index 2 and a type of 4 to index 0.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.list_title)).setText(TITLES[(type + 2) % 3]);
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        OrderLinearAdapter adapter = new OrderLinearAdapter(R.layout.order_list_item, new ArrayList<>());
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        UserPresenter presenter = new UserPresenter();
        UserBean user = presenter.getUser();
        presenter.release();
        if (user == null) return;
        AccountApi.getOrders(user.getPid(), user.getUtoken(), type, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                // setList replaces the adapter's contents; the adapter starts with an empty list
                // so the screen can render before the reply arrives.
                adapter.setList(JSON.parseArray(data, OrderBean.class));
            }
        });
    }
}
