/*
 * Edits one account value, chosen by the "type" extra. Type 0 changes the password and needs a
 * matching second entry; type 1 changes the WeChat id with a single field. The value is sent with
 * the intent's pid and utoken through AccountApi.updateUser. On success, a WeChat change is also
 * written into the stored user, and the screen finishes with result code 999 carrying state, type
 * and the value.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

/**
 * 修改密码（type 0）或微信号（type 1），成功返回 999：state、type、wechat。
 */
public class SettingChangeActivity extends BaseActivity {

    private int type;
    private String pid;
    private String utoken;
    private EditText edit;
    private EditText editAgain;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_change;
    }

    @Override
    protected void readIntent() {
        super.readIntent();
        // initView and submit both branch on these fields, so they must be set before either runs.
        type = getIntent().getIntExtra("type", 0);
        pid = getIntent().getStringExtra("pid");
        utoken = getIntent().getStringExtra("utoken");
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.list_title)).setText(type == 1 ? "修改微信号" : "修改密码");
        findViewById(R.id.list_back).setOnClickListener(v -> finish());
        edit = findViewById(R.id.change_edit);
        editAgain = findViewById(R.id.change_edit_again);
        if (type == 1) {
            edit.setHint("请输入新的微信号");
            editAgain.setVisibility(View.GONE);
        } else {
            edit.setHint("请输入新密码");
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        findViewById(R.id.change_btn).setOnClickListener(v -> submit());
    }

    private void submit() {
        String value = edit.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            // The hint was set per type in initView, so it also serves as the prompt for empty
            // input.
            DisplayUtils.showToast(edit.getHint().toString());
            return;
        }
        // Only the password path compares the two fields; for type 1 the second field is hidden
        // and not checked.
        if (type == 0 && !value.equals(editAgain.getText().toString().trim())) {
            DisplayUtils.showToast("两次输入的密码不一致");
            return;
        }
        AccountApi.updateUser(pid, utoken, type, value, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                // Only the WeChat id is copied into the stored user. If no user is stored, the
                // server change still finishes as a success.
                if (type == 1) {
                    UserPresenter presenter = new UserPresenter();
                    UserBean user = presenter.getUser();
                    if (user != null) {
                        user.setWechat(value);
                        presenter.saveUser(user);
                    }
                    presenter.release();
                }
                Intent intent = new Intent();
                intent.putExtra("state", true);
                intent.putExtra("type", type);
                // Although the extra is named wechat, it carries the submitted value for either
                // type.
                intent.putExtra("wechat", value);
                setResult(999, intent);
                finish();
            }

            @Override
            public void onFailure(int code, Exception e) {
                DisplayUtils.showToast("修改失败");
            }
        });
    }
}
