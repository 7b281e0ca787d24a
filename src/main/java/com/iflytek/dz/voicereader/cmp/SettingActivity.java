/*
 * Settings screen for the stored user. initData loads the user from UserPresenter, initView sizes
 * the rows and buttons from iconSize and screenWidth, and onClick dispatches by view id. The
 * password and WeChat rows open SettingChangeActivity with pid and utoken, and a reply with result
 * code 999 updates the screen and stateChanged. Back press, logout and the login button leave with
 * result code 900 and extras telling the caller what happened. Account cancellation goes through a
 * confirmation dialog, then the server, then the same local logout.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.ResultBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.dialog.LogoffDialog;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;

import okhttp3.Call;

public class SettingActivity extends BaseActivity {
    ImageView mBack;
    RelativeLayout pswLayout;
    TextView pswText;
    ImageView pswArrow;
    RelativeLayout wechatLayout;
    TextView wechatTexta;
    TextView wechatTextb;
    ImageView wechatArrow;
    TextView loginBtn;
    TextView logoffBtn;

    /**
     * Sent to the caller on back press; set from the change screen's "state" extra.
     */
    private boolean stateChanged = false;

    private UserPresenter userManager;
    /**
     * May be null when no user is stored; onClick checks isLoggedIn before reading its fields.
     */
    private UserBean user;

    @Override
    protected void initData() {
        super.initData();
        userManager = new UserPresenter();
        user = userManager.getUser();
    }

    @Override
    protected void initView() {
        super.initView();
        // For example, iconSize 120 gives offset 15, backSize 72 and rowIconSize 48.
        int offset = iconSize / 8;
        int backSize = iconSize * 3/ 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.setMargins(offset, offset, offset, offset);
        mBack.setLayoutParams(backParams);
        mBack.setPadding(offset, offset, offset, offset);

        int rowIconSize = (int) (iconSize * 0.4);

        // The same LayoutParams object is given to both arrows, so changing it moves both.
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(rowIconSize, rowIconSize);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        arrowParams.setMargins(0, 0, iconSize / 2, 0);
        pswText.setText("修改密码");
        RelativeLayout.LayoutParams pswTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, iconSize);
        pswTextParams.setMargins(iconSize / 2, 0 , 0, 0);
        pswText.setLayoutParams(pswTextParams);
        // The icon needs explicit bounds because setCompoundDrawables draws at the bounds it is
        // given, not at the drawable's intrinsic size.
        Drawable drawablePsw = getResources().getDrawable(R.mipmap.ic_set_psw);
        drawablePsw.setBounds(0, 0, rowIconSize, rowIconSize);
        pswText.setCompoundDrawables(drawablePsw, null, null, null);
        pswText.setCompoundDrawablePadding(20);
        pswArrow.setLayoutParams(arrowParams);

        wechatTexta.setText("修改微信号");
        LinearLayout.LayoutParams wechatTextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, iconSize);
        wechatTextParams.setMargins(iconSize / 2, 0, 20, 0);
        wechatTexta.setLayoutParams(wechatTextParams);
        Drawable drawableWechat = getResources().getDrawable(R.mipmap.ic_set_wechat);
        drawableWechat.setBounds(0, 0, rowIconSize, rowIconSize);
        wechatTexta.setCompoundDrawables(drawableWechat, null, null, null);
        wechatTexta.setCompoundDrawablePadding(20);
        // The current WeChat id is shown only when one is stored; otherwise the layout's own text
        // stays.
        if (null != user && !TextUtils.isEmpty(user.getWechat())) {
            wechatTextb.setText(getString(R.string.setting_wechat_my, user.getWechat()));
        }
        wechatArrow.setLayoutParams(arrowParams);

        // The label tells the user whether a click will log out or go to login.
        if (isLoggedIn()) {
            loginBtn.setText(getString(R.string.setting_btn_loginb));
        } else {
            loginBtn.setText(getString(R.string.setting_btn_logina));
        }

        // Both buttons share these params, for example 864 by 120 on a 1080 wide screen with
        // iconSize 120.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.8), iconSize);
        btnParams.setMargins(0, 0, 0, iconSize / 4);
        btnParams.gravity = Gravity.CENTER_HORIZONTAL;
        loginBtn.setLayoutParams(btnParams);
        GradientDrawable loginBackground = new GradientDrawable();
        loginBackground.setCornerRadius(20);
        loginBackground.setColor(getResources().getColor(R.color.red));
        loginBackground.setAlpha(200);
        loginBtn.setBackground(loginBackground);

        logoffBtn.setLayoutParams(btnParams);
        GradientDrawable logoffBackground = new GradientDrawable();
        logoffBackground.setCornerRadius(20);
        logoffBackground.setColor(getResources().getColor(R.color.white));
        logoffBackground.setStroke(2, getResources().getColor(R.color.lightgray));
        logoffBtn.setBackground(logoffBackground);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 999 marks a reply from the change screen; other result codes are ignored.
        if (resultCode == 999) {
            stateChanged = data.getBooleanExtra("state", false);
            if (stateChanged) {
                int type = data.getIntExtra("type", -1);
                // Type 1 is the WeChat change, so the new id is shown; type 0, the password
                // change, only gets the toast.
                if (type == 1) {
                    String wechat = data.getStringExtra("wechat");
                    wechatTextb.setText(getString(R.string.setting_wechat_my, wechat));
                }
                DisplayUtils.showToast("修改成功");
            }
        }
    }

    /**
     * Replaces the default back action so the caller receives reqcode 3003 and whether anything
     * changed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("reqcode", 3003);
        intent.putExtra("state", stateChanged);
        setResult(900, intent);
        finish();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.setting_back) {
            // The back icon finishes without setting a result, unlike the system back key.
            finish();
        } else if (view.getId() == R.id.setting_psw_layout) {
            if (isLoggedIn()) {
                Intent intent = new Intent(this, SettingChangeActivity.class);
                intent.putExtra("type", 0);
                // The two rows use request codes 3004 and 3005, but onActivityResult tells them
                // apart by the type extra instead.
                intent.putExtra("pid", user.getPid());
                intent.putExtra("utoken", user.getUtoken());
                startActivityForResult(intent, 3004);
            } else {
                DisplayUtils.showToast("登录已失效,请重新登录");
            }
        } else if (view.getId() == R.id.setting_wechat_layout) {
            if (isLoggedIn()) {
                Intent intent = new Intent(this, SettingChangeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("pid", user.getPid());
                intent.putExtra("utoken", user.getUtoken());
                startActivityForResult(intent, 3005);
            } else {
                DisplayUtils.showToast("登录已失效,请重新登录");
            }
        } else if (view.getId() == R.id.setting_login_btn) {
            // When logged in, this button logs out locally without calling the server.
            if (isLoggedIn()) {
                onLogoutDone();
            } else {
                returnToLogin();
            }
        } else if (view.getId() == R.id.setting_logoff_btn) {
            showLogoffDialog();
        }
    }

    /**
     * Logged in means a stored user with both a non-empty pid and a non-empty utoken.
     */
    private boolean isLoggedIn() {
        if (null == user) return false;
        if (TextUtils.isEmpty(user.getPid())) return false;
        if (TextUtils.isEmpty(user.getUtoken())) return false;
        return true;
    }

    private void logoff() {
        if (!isLoggedIn()) {
            DisplayUtils.showToast("登录已失效,请重新登录");
            return;
        }
        // Whatever the server answers (success, another code or unparseable text), the local
        // logout still follows; only code 1 shows the success toast.
        AccountApi.cancelAccount(user.getPhone(), user.getPid(), user.getUtoken(), new BeanResultCallback() {
            @Override
            public void onRawResponse(String response) {
                super.onRawResponse(response);
                try {
                    ResultBean result = JSON.parseObject(response, ResultBean.class);
                    if (null != result && result.getCode() == 1) {
                        DisplayUtils.showToast("注销成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                onLogoutDone();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                onLogoutDone();
            }
        });
    }

    /**
     * Deletes the stored user, shows the login label and sets result 900 with logout true. finish
     * sits outside the try, so the screen closes even if a step throws.
     */
    private void onLogoutDone() {
        try {
            if (null != userManager) userManager.deleteUser(user.getPid());
            user = null;
            loginBtn.setText(getString(R.string.setting_btn_logina));
            Intent intent = new Intent();
            intent.putExtra("reqcode", 3003);
            intent.putExtra("logout", true);
            setResult(900, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    private void showLogoffDialog() {

        LogoffDialog dialog = new LogoffDialog(this);
        // Confirming runs logoff; closing only dismisses the dialog.
        dialog.setListener(new DialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                logoff();
            }

            @Override
            public void onClose() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Tells the caller to show login, with state false because nothing changed here.
     */
    private void returnToLogin() {
        Intent intent = new Intent();
        intent.putExtra("state", false);
        intent.putExtra("login", true);
        setResult(900, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // userManager stays null if initData never ran.
        if (null != userManager) userManager.release();
    }
}
