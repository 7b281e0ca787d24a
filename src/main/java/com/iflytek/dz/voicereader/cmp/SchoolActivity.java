/*
 * Shows a fixed local list of four guide entries. Each image resource is paired with the title at
 * the same index in a SchoolBean, and the beans are shown through a SchoolAdapter; no network
 * request is made.
 */
package com.iflytek.dz.voicereader.cmp;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.dz.voicereader.cmp.adapter.SchoolAdapter;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手学堂：本地攻略图。
 */
public class SchoolActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("新手学堂");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        int[] res = {R.mipmap.xt_zqgl, R.mipmap.xt_sqgl, R.mipmap.xt_ddgl, R.mipmap.xt_txgl};
        String[] titles = {"赚钱攻略", "省钱攻略", "订单攻略", "提现攻略"};
        List<SchoolBean> list = new ArrayList<>();
        // res and titles are parallel arrays, so both must keep the same length and order; a
        // shorter titles array would throw an exception here.
        for (int i = 0; i < res.length; i++) {
            SchoolBean bean = new SchoolBean();
            bean.setResid(res[i]);
            bean.setLtitle(titles[i]);
            list.add(bean);
        }
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new SchoolAdapter(R.layout.school_item, list));
    }
}
