/*
 * Binds SettingActivity's view fields to their layout views, routes clicks on five of them to
 * target.onClick, and undoes both in unbind. The one-argument constructor binds against the
 * window's decor view, so it must run after the activity's content view is set. Each lookup throws
 * an exception naming the field if the view is missing or has another type.
 */
package com.iflytek.dz.voicereader.cmp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so that unbind detaches exactly the listeners the constructor attached.
   */
  private View[] clickViews;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.setting_back, "field 'mBack'", ImageView.class);
    target.pswLayout = Utils.findRequiredViewAsType(source, R.id.setting_psw_layout, "field 'pswLayout'", RelativeLayout.class);
    target.pswText = Utils.findRequiredViewAsType(source, R.id.setting_psw_text, "field 'pswText'", TextView.class);
    target.pswArrow = Utils.findRequiredViewAsType(source, R.id.setting_psw_arrow, "field 'pswArrow'", ImageView.class);
    target.wechatLayout = Utils.findRequiredViewAsType(source, R.id.setting_wechat_layout, "field 'wechatLayout'", RelativeLayout.class);
    target.wechatTexta = Utils.findRequiredViewAsType(source, R.id.setting_wechat_texta, "field 'wechatTexta'", TextView.class);
    target.wechatTextb = Utils.findRequiredViewAsType(source, R.id.setting_wechat_textb, "field 'wechatTextb'", TextView.class);
    target.wechatArrow = Utils.findRequiredViewAsType(source, R.id.setting_wechat_arrow, "field 'wechatArrow'", ImageView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.setting_login_btn, "field 'loginBtn'", TextView.class);
    target.logoffBtn = Utils.findRequiredViewAsType(source, R.id.setting_logoff_btn, "field 'logoffBtn'", TextView.class);
    clickViews = new View[] {target.mBack, target.pswLayout, target.wechatLayout, target.loginBtn, target.logoffBtn};
    for (View view : clickViews) {
      // The debouncing listener ignores clicks that arrive in quick succession, so rapid taps do
      // not call onClick repeatedly.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.pswLayout = null;
    target.pswText = null;
    target.pswArrow = null;
    target.wechatLayout = null;
    target.wechatTexta = null;
    target.wechatTextb = null;
    target.wechatArrow = null;
    target.loginBtn = null;
    target.logoffBtn = null;

    // Listeners are removed as well as fields, so the views no longer reach the activity through
    // their callbacks.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
