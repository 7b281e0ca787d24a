/*
 * Fills BabyActivity's four view fields from the inflated layout and clears them again on unbind.
 * Each lookup is required, so a layout missing one of these ids, or holding a view of another
 * type, fails at bind time instead of leaving a null field.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;

public class BabyActivity_ViewBinding implements Unbinder {
  private BabyActivity target;

  @UiThread
  public BabyActivity_ViewBinding(BabyActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.muying_back, "field 'mBack'", ImageView.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.muying_scrollview, "field 'mScroll'", ScrollView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.muying_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.muying_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BabyActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mScroll = null;
    target.mIndicator = null;
    target.mViewPager = null;
  }
}
