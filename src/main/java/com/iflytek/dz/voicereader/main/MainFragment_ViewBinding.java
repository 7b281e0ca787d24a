/*
 * Fills MainFragment's spacer, search bar, tab indicator and pager fields from the inflated
 * layout, and nulls them on unbind. mHolder is fetched as a plain View with no cast, and the other
 * three are cast to their declared types. A missing id or a mismatched type fails at bind time.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mHolder = Utils.findRequiredView(source, R.id.main_holder, "field 'mHolder'");
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.main_search_bar, "field 'mSearchBar'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.main_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHolder = null;
    target.mSearchBar = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
