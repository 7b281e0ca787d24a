/*
 * Signs a user in with phone and password and returns the outcome to the caller. login checks the
 * input locally, shows a loading dialog and sends the request. On success the parsed user is saved
 * through the presenter kept for the screen's lifetime, and the raw JSON goes back in the result.
 * The title bar's back arrow and the system back key both go through onBackPressed, so leaving
 * without logging in sets a result with state false.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.dialog.LoginLoadingDialog;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;

/**
 * 登录：成功返回 789（state、bean、requestCode），返回键返回 890（state false）。
 */
public class LoginActivity extends BaseActivity {

    private EditText phoneEdit;
    private EditText pswEdit;
    private LoginLoadingDialog loadingDialog;
    private UserPresenter userPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        userPresenter = new UserPresenter();
        ((TextView) findViewById(R.id.list_title)).setText("登录");
        findViewById(R.id.list_back).setOnClickListener(v -> onBackPressed());
        phoneEdit = findViewById(R.id.login_phone);
        pswEdit = findViewById(R.id.login_psw);
        findViewById(R.id.login_btn).setOnClickListener(v -> login());
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String psw = pswEdit.getText().toString().trim();
        // Only the length is checked, so any 11-character trimmed input passes. The password is
        // trimmed too, so leading and trailing spaces are dropped before sending.
        if (phone.length() != 11) {
            DisplayUtils.showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            DisplayUtils.showToast("请输入密码");
            return;
        }
        // A new dialog is created for each attempt and dismissed first thing in either callback.
        loadingDialog = new LoginLoadingDialog(this);
        loadingDialog.show();
        AccountApi.login(phone, psw, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                loadingDialog.dismiss();
                UserBean user = JSON.parseObject(data, UserBean.class);
                // A reply that parses to null is routed through onFailure, so it ends with the
                // same toast as a server failure.
                if (user == null) {
                    onFailure(-1, new Exception("登录失败"));
                    return;
                }
                userPresenter.saveUser(user);
                DisplayUtils.showToast("登录成功");
                // The raw response string, not the parsed bean, is passed back under "bean".
                finishWith(789, true, data);
            }

            @Override
            public void onFailure(int code, Exception e) {
                loadingDialog.dismiss();
                // Shows the server's message when there is one, otherwise the default text.
                String msg = e == null ? null : e.getMessage();
                DisplayUtils.showToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
            }
        });
    }

    /**
     * Every result carries the same fixed requestCode extra of 3001, however the screen was
     * started.
     */
    private void finishWith(int resultCode, boolean state, String bean) {
        Intent intent = new Intent();
        intent.putExtra("state", state);
        intent.putExtra("bean", bean);
        intent.putExtra("requestCode", 3001);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWith(890, false, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userPresenter != null) userPresenter.release();
    }
}
