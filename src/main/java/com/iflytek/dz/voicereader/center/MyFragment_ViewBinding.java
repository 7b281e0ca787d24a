/*
 * Connects a MyFragment to the views of its inflated layout and later disconnects it, in the
 * Butterknife binding style. The constructor looks up each required view by id under the source
 * view, casts it to the field's type and stores it on the target. Seven of those views also get a
 * debouncing click listener that forwards to the target's single onClick method. The binding keeps
 * its own references to those seven views so that unbind can detach their listeners after clearing
 * the target's fields. The constructor is marked for the UI thread, and unbind works only once per
 * binding.
 */
package com.iflytek.dz.voicereader.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and a second unbind detects that
   * null.
   */
  private MyFragment target;

  /**
   * Kept apart from target.mIcon so unbind can still reach the view to remove its listener after
   * that field is nulled. The other six clickable-view fields below serve the same purpose.
   */
  private View iconView;

  private View phoneView;

  private View tixianView;

  private View orderAddView;

  private View orderComingView;

  private View orderInView;

  private View orderFailView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming this field if the id is absent under
    // source or the view is not a LinearLayout. The quoted text only feeds that message.
    target.phoneParentLayout = Utils.findRequiredViewAsType(source, R.id.my_phone_parent_layout, "field 'phoneParentLayout'", LinearLayout.class);
    // Fetched first as a plain View so the same reference can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.my_icon, "field 'mIcon' and method 'onClick'");
    target.mIcon = Utils.castView(view, R.id.my_icon, "field 'mIcon'", ImageView.class);
    iconView = view;
    // The debouncing listener drops further clicks until the main thread has handled the current
    // one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven clickable views share target.onClick, which is handed the clicked view so it
        // can tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.my_phone, "field 'mPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.my_money, "field 'mMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_tixian_btn, "field 'mTixian' and method 'onClick'");
    target.mTixian = Utils.castView(view, R.id.my_tixian_btn, "field 'mTixian'", TextView.class);
    tixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_add, "field 'mOrderAdd' and method 'onClick'");
    target.mOrderAdd = Utils.castView(view, R.id.my_order_add, "field 'mOrderAdd'", TextView.class);
    orderAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_coming, "field 'mOrderComing' and method 'onClick'");
    target.mOrderComing = Utils.castView(view, R.id.my_order_coming, "field 'mOrderComing'", TextView.class);
    orderComingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_in, "field 'mOrderIn' and method 'onClick'");
    target.mOrderIn = Utils.castView(view, R.id.my_order_in, "field 'mOrderIn'", TextView.class);
    orderInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_fail, "field 'mOrderFail' and method 'onClick'");
    target.mOrderFail = Utils.castView(view, R.id.my_order_fail, "field 'mOrderFail'", TextView.class);
    orderFailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.my_main_layout, "field 'mainLayout'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.my_banner, "field 'mBanner'", Banner.class);
    target.mServiceLayout = Utils.findRequiredViewAsType(source, R.id.my_service_layout, "field 'mServiceLayout'", LinearLayout.class);
    target.mServRecycler = Utils.findRequiredViewAsType(source, R.id.my_serv_recycler, "field 'mServRecycler'", RecyclerView.class);
    target.mAdvContent = Utils.findRequiredViewAsType(source, R.id.my_adv_content, "field 'mAdvContent'", LinearLayout.class);
    target.myLinerOut = Utils.findRequiredViewAsType(source, R.id.my_liner_layout_out, "field 'myLinerOut'", LinearLayout.class);
    // headerBg is bound as a plain View with no cast, so any view type at that id is accepted.
    target.headerBg = Utils.findRequiredView(source, R.id.my_header_background, "field 'headerBg'");
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.my_header_layout, "field 'headerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // A second unbind fails here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment no longer holds any view from this layout.
    target.phoneParentLayout = null;
    target.mIcon = null;
    target.mPhone = null;
    target.mMoney = null;
    target.mTixian = null;
    target.mOrderAdd = null;
    target.mOrderComing = null;
    target.mOrderIn = null;
    target.mOrderFail = null;
    target.mainLayout = null;
    target.mBanner = null;
    target.mServiceLayout = null;
    target.mServRecycler = null;
    target.mAdvContent = null;
    target.myLinerOut = null;
    target.headerBg = null;
    target.headerLayout = null;

    // Each anonymous listener captured target, so removing the listeners cuts the path from the
    // views back to the fragment.
    iconView.setOnClickListener(null);
    iconView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    tixianView.setOnClickListener(null);
    tixianView = null;
    orderAddView.setOnClickListener(null);
    orderAddView = null;
    orderComingView.setOnClickListener(null);
    orderComingView = null;
    orderInView.setOnClickListener(null);
    orderInView = null;
    orderFailView.setOnClickListener(null);
    orderFailView = null;
  }
}
