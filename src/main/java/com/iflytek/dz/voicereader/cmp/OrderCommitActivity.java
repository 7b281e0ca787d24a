/*
 * Screen for submitting an order number. The button trims the typed text and rejects it if empty,
 * then reads the stored user through a short-lived UserPresenter and posts pid, utoken and the
 * order id with AccountApi.commitOrder. If no user is stored, a login prompt toast ends the flow.
 * On success the input is cleared; on failure only a toast is shown.
 */
package com.iflytek.dz.voicereader.cmp;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

/**
 * 提交订单编号申请返利。
 */
public class OrderCommitActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_commit;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText("提交订单");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        EditText edit = findViewById(R.id.order_commit_edit);
        findViewById(R.id.order_commit_btn).setOnClickListener(v -> {
            // Trimming means input made only of spaces counts as empty and is rejected below.
            String oid = edit.getText().toString().trim();
            if (TextUtils.isEmpty(oid)) {
                DisplayUtils.showToast("请输入订单编号");
                return;
            }
            UserPresenter presenter = new UserPresenter();
            UserBean user = presenter.getUser();
            // The presenter is released right after the user is read, so each click creates and
            // releases its own presenter.
            presenter.release();
            if (user == null) {
                DisplayUtils.showToast("请先登录");
                return;
            }
            AccountApi.commitOrder(user.getPid(), user.getUtoken(), oid, new BeanResultCallback() {
                @Override
                public void onData(String data) {
                    DisplayUtils.showToast("提交成功");
                    edit.setText("");
                }

                @Override
                public void onFailure(int code, Exception e) {
                    DisplayUtils.showToast("提交失败");
                }
            });
        });
    }
}
