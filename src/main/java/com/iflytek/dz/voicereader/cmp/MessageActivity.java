/*
 * Shows two lists in one RecyclerView, switched by a radio group: local unread messages from
 * MessagePresenter and recommended goods from the server. Clicking a message's child view marks it
 * read in Realm if it is still unread, sets the checked flag, and opens the ware by id in
 * DetailActivity. Back, from the arrow or the system key, finishes with result 456 and the
 * "checked" extra, telling the caller whether any message was read here. The presenter is released
 * in onDestroy.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.adapter.GoodsMessageAdapter;
import com.iflytek.dz.voicereader.cmp.adapter.MessageAdapter;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.GoodsMessageBean;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.presenter.MessagePresenter;

import java.util.ArrayList;

import io.realm.Realm;

/**
 * 消息：本地消息（点击标记已读并打开商品）与好货推荐；返回 456，checked 表示有消息被读过。
 */
public class MessageActivity extends BaseActivity {

    private MessagePresenter messagePresenter;
    private MessageAdapter messageAdapter;
    private GoodsMessageAdapter goodsAdapter;
    private RecyclerView recycler;
    /**
     * Once set it stays true; it stays false if only already-read messages were opened.
     */
    private boolean checked = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("消息通知");
        findViewById(R.id.list_back).setOnClickListener(v -> onBackPressed());
        messagePresenter = new MessagePresenter();
        messageAdapter = new MessageAdapter(R.layout.recyc_message_item, new ArrayList<>());
        messageAdapter.setOnItemChildClickListener((a, view, position) -> read(messageAdapter.getItem(position)));
        goodsAdapter = new GoodsMessageAdapter(R.layout.msg_goods_item, new ArrayList<>());
        recycler = findViewById(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // The message list shows first. The tab listener swaps adapters, and any id other than
        // message_tab_a shows the goods list.
        recycler.setAdapter(messageAdapter);
        ((RadioGroup) findViewById(R.id.message_tabs)).setOnCheckedChangeListener((group, id) ->
                recycler.setAdapter(id == R.id.message_tab_a ? messageAdapter : goodsAdapter));

        // Both lists load at once, whichever tab is showing; the unread query hands its list
        // straight to setList.
        messagePresenter.queryUnreadMessages(messageAdapter::setList);
        AccountApi.getGoodsMessages(new BeanResultCallback() {
            @Override
            public void onData(String data) {
                goodsAdapter.setList(JSON.parseArray(data, GoodsMessageBean.class));
            }
        });
    }

    /**
     * The state change is made inside a Realm transaction, as Realm requires for writes to stored
     * objects, and the instance is closed right after.
     */
    private void read(MessageBean message) {
        if (message.getState() == 0) {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> message.setState(1));
            realm.close();
            checked = true;
            // Redraws every row so the new read state shows; the message stays in the list even
            // though the list came from an unread query.
            messageAdapter.notifyDataSetChanged();
        }
        // The ware is opened whether or not the message had already been read.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("sid", message.getSid());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("checked", checked);
        setResult(456, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messagePresenter != null) messagePresenter.release();
    }
}
