/*
 * Connects the six @BindView fields of TjFragment to views found by id under the inflated root,
 * and clears them again on unbind. Each lookup throws if its view is missing or has the wrong
 * type, so the layout must contain all six.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TjFragment_ViewBinding implements Unbinder {
  private TjFragment fragment;

  @UiThread
  public TjFragment_ViewBinding(TjFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.tj_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
    fragment.moveTop = Utils.findRequiredViewAsType(source, R.id.tj_move_top, "field 'moveTop'", FrameLayout.class);
    fragment.mIndicator = Utils.findRequiredViewAsType(source, R.id.tj_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    fragment.mViewPager = Utils.findRequiredViewAsType(source, R.id.tj_view_pager, "field 'mViewPager'", ViewPager.class);
    fragment.scrollView = Utils.findRequiredViewAsType(source, R.id.tj_scroll_view, "field 'scrollView'", ScrollView.class);
    fragment.header = Utils.findRequiredView(source, R.id.tj_header_layout, "field 'header'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds fragment already null and throws IllegalStateException instead of
    // clearing the fields again.
    TjFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.mSmartRefresh = null;
    target.moveTop = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;
    target.header = null;
  }
}
