/*
 * Shows the user's points, a two-column grid of gifts to exchange for points, and the exchange
 * history, whose codes can be copied. One UserPresenter is kept for the screen's lifetime, because
 * a successful exchange writes the new balance back through it; onDestroy releases it. Gifts load
 * without a login, while the history and exchanges need a user. After an exchange succeeds, the
 * balance comes from the server's reply and the history is fetched again.
 */
package com.iflytek.dz.voicereader.cmp;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.adapter.GiftAdapter;
import com.iflytek.dz.voicereader.cmp.adapter.TixianAdapter;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.user.ExchargeBean;
import com.iflytek.dz.voicereader.core.bean.user.GiftBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.clipboard.ClipboardUtil;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

import java.util.ArrayList;

/**
 * 积分兑换红包与提现记录（可复制兑换码）。
 */
public class ExchangeActivity extends BaseActivity {

    /**
     * Held until onDestroy so saveUser can be called after an exchange.
     */
    private UserPresenter userPresenter;
    private UserBean user;
    private TextView pointsText;
    private TixianAdapter tixianAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("积分提现");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        pointsText = findViewById(R.id.exchange_points);

        GiftAdapter giftAdapter = new GiftAdapter(R.layout.tixian_hongbao_item, new ArrayList<>());
        // Any clickable child of a gift cell starts the exchange of that gift.
        giftAdapter.setOnItemChildClickListener((a, view, position) -> exchange(giftAdapter.getItem(position)));
        RecyclerView giftRecycler = findViewById(R.id.exchange_gift_recycler);
        giftRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        giftRecycler.setAdapter(giftAdapter);

        tixianAdapter = new TixianAdapter(R.layout.tixian_his_item, new ArrayList<>());
        // Only the copy button is registered as a clickable child, so the listener below fires
        // only for it.
        tixianAdapter.addChildClickViewIds(R.id.tixian_his_item_qcode_copy);
        tixianAdapter.setOnItemChildClickListener((a, view, position) -> {
            ClipboardUtil.copyText(this, tixianAdapter.getItem(position).getQcode());
            DisplayUtils.showToast("已复制");
        });
        RecyclerView hisRecycler = findViewById(R.id.exchange_his_recycler);
        hisRecycler.setLayoutManager(new LinearLayoutManager(this));
        hisRecycler.setAdapter(tixianAdapter);

        userPresenter = new UserPresenter();
        user = userPresenter.getUser();
        showPoints();
        AccountApi.getGifts(new BeanResultCallback() {
            @Override
            public void onData(String data) {
                giftAdapter.setList(JSON.parseArray(data, GiftBean.class));
            }
        });
        loadHistory();
    }

    private void showPoints() {
        // Shows 0 when no one is logged in.
        pointsText.setText("我的积分：" + (user == null ? 0 : user.getPoints()));
    }

    /**
     * Skipped when logged out; called at start and again after each successful exchange so the new
     * record appears.
     */
    private void loadHistory() {
        if (user == null) return;
        AccountApi.getExchanges(user.getPid(), user.getUtoken(), new BeanResultCallback() {
            @Override
            public void onData(String data) {
                tixianAdapter.setList(JSON.parseArray(data, ExchargeBean.class));
            }
        });
    }

    private void exchange(GiftBean gift) {
        if (user == null) {
            DisplayUtils.showToast("请先登录");
            return;
        }
        // The gift's rcode is parsed as its point cost and checked against the local balance. For
        // example, 500 points against rcode "1000" stops here with "积分不足" and no request is sent.
        if (user.getPoints() < Long.parseLong(gift.getRcode())) {
            DisplayUtils.showToast("积分不足");
            return;
        }
        AccountApi.exchangeGift(user.getPid(), user.getUtoken(), gift.getRcode(), new BeanResultCallback() {
            @Override
            public void onData(String data) {
                // The new balance is read from the reply's "points" field, and getLongValue yields
                // 0 if the field is absent. The user is then saved so later reads of the stored
                // user see the new balance.
                user.setPoints(JSON.parseObject(data).getLongValue("points"));
                userPresenter.saveUser(user);
                showPoints();
                DisplayUtils.showToast("兑换成功");
                loadHistory();
            }

            @Override
            public void onFailure(int code, Exception e) {
                DisplayUtils.showToast("兑换失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if initView never ran.
        if (userPresenter != null) userPresenter.release();
    }
}
