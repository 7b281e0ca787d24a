/*
 * Connects SearchResultActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's package-visible fields. It also routes search button clicks to
 * target.onClick through a debouncing listener. unbind reverses this, clearing the fields and the
 * click listener, and may run only once.
 */
package com.iflytek.dz.voicereader.cmp;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Kept so unbind can remove the click listener from the button.
   */
  private View clickView;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.search_rlt_icon, "field 'searchIcon'", ImageView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_rlt_edit, "field 'searchEdit'", EditText.class);
    // The button is looked up once and serves both as the searchBtn field and as the click source.
    view = Utils.findRequiredView(source, R.id.search_rlt_btn, "field 'searchBtn' and method 'onClick'");
    target.searchBtn = Utils.castView(view, R.id.search_rlt_btn, "field 'searchBtn'", TextView.class);
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_layout, "field 'searchLayout'", LinearLayout.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.srch_rlt_magic_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.srch_rlt_view_pager, "field 'mViewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.srch_rlt_scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchIcon = null;
    target.searchEdit = null;
    target.searchBtn = null;
    target.searchLayout = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.scrollView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
