/*
 * Finds each view NineFragment needs in the given root by id and stores it in the matching field,
 * failing if a view is missing or has the wrong type. It sends back-button clicks through a
 * debouncing listener to onViewClicked. unbind clears every field and the listener, and a second
 * call throws.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;

public class NineFragment_ViewBinding implements Unbinder {
    private NineFragment target;

    @UiThread
    public NineFragment_ViewBinding(NineFragment target, View source) {
        this.target = target;

        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.nine_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.nine_tab_layout, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.nine_view_pager, "field 'mViewPager'", ViewPager.class);
        target.advContent = Utils.findRequiredViewAsType(source, R.id.nine_adv_content, "field 'advContent'", RelativeLayout.class);
        View view;
        // One lookup serves both the backBtn field and the click method, so the raw view is
        // fetched first and then cast.
        view = Utils.findRequiredView(source, R.id.nine_back, "field 'backBtn' and method 'onViewClicked'");
        target.backBtn = Utils.castView(view, R.id.nine_back, "field 'backBtn'", ImageView.class);
        // The untyped view is kept so that unbind can detach its listener.
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NineFragment target = this.target;
        // A null target means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mHeadLayout = null;
            target.mIndicator = null;
            target.mViewPager = null;
            target.advContent = null;
            target.backBtn = null;

            backButtonView.setOnClickListener(null);
            backButtonView = null;
        }
    }

    private View backButtonView;
}
