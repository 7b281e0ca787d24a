/*
 * Assigns HomeTJFragment's list view and back-to-top frame from the inflated layout, and nulls
 * them on unbind. Both lookups are required, so a missing id or a wrong view type fails at bind
 * time.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HomeTJFragment_ViewBinding implements Unbinder {
  private HomeTJFragment target;

  @UiThread
  public HomeTJFragment_ViewBinding(HomeTJFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.home_tj_rv_list, "field 'mRecycler'", RecyclerView.class);
    target.baseActivityMoveTop = Utils.findRequiredViewAsType(source, R.id.home_tj_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTJFragment target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.baseActivityMoveTop = null;
  }
}
