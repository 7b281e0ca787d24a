/*
 * Shows a short fixed introduction as chat bubbles on the shared list layout. Four lines become
 * one ChatBean each, in order: a greeting with the app name, what the app offers, how points are
 * earned, and the current version. The beans are handed to ChatViewAdapter.
 */
package com.iflytek.dz.voicereader.cmp;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.dz.voicereader.cmp.adapter.ChatViewAdapter;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.ChatBean;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们：以对话气泡介绍应用。
 */
public class InfoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("关于我们");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        String[] lines = {
                "您好，欢迎使用" + getString(R.string.app_name) + "！",
                "这里汇集淘宝、天猫、拼多多的优惠券，先领券再下单，购物更省钱。",
                "下单后在“我的”页提交订单编号，订单结算后积分到账，积分可兑换红包。",
                "当前版本：" + DisplayUtils.getVersion()};
        List<ChatBean> list = new ArrayList<>();
        // Only the content is set on each bean; every other field keeps its default.
        for (String line : lines) {
            ChatBean bean = new ChatBean();
            bean.setContent(line);
            list.add(bean);
        }
        RecyclerView recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(new ChatViewAdapter(R.layout.item_chat, list));
    }
}
