/*
 * Fills GuideActivity's three image fields from a source view by id and nulls them again on
 * unbind; unbind works once, after which the binding holds no target.
 */
package com.iflytek.dz.voicereader.core;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or not an ImageView, and the
    // quoted field name goes into that error.
    target.guideImg = Utils.findRequiredViewAsType(source, R.id.guide_img, "field 'guideImg'", ImageView.class);
    target.guideBtn = Utils.findRequiredViewAsType(source, R.id.guide_btn, "field 'guideBtn'", ImageView.class);
    target.guideBack = Utils.findRequiredViewAsType(source, R.id.guide_back, "field 'guideBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideImg = null;
    target.guideBtn = null;
    target.guideBack = null;
  }
}
