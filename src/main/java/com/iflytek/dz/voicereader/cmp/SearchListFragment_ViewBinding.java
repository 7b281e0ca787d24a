/*
 * Connects SearchListFragment's view fields to the inflated layout by id. The constructor does
 * every lookup and listener setup in one pass, so it must be built on the UI thread after the
 * layout exists. unbind() may run only once.
 */
package com.iflytek.dz.voicereader.cmp;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.iflytek.dz.voicereader.core.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills the fragment's view fields from the inflated layout and routes move-top clicks to
 * onClicked. unbind() reverses all of this.
 */
public class SearchListFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind(), which is how a second unbind is
     * detected.
     */
    private SearchListFragment target;

    /**
     * The only bound view that gets a listener.
     */
    private View moveTopView;

    @UiThread
    public SearchListFragment_ViewBinding(final SearchListFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup takes the view with the given id under source and casts it to the field's
        // type. The quoted text names the field in the error raised when the view is missing or
        // has another type.
        target.searchSortA = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_a, "field 'searchSortA'", RadioButton.class);
        target.searchSortB = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_b, "field 'searchSortB'", RadioButton.class);
        target.searchSortC = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_c, "field 'searchSortC'", RadioButton.class);
        target.searchSortGroup = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_group, "field 'searchSortGroup'", RadioGroup.class);
        target.searchSortCouponText = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_text, "field 'searchSortCouponText'", TextView.class);
        target.searchSortCouponBtn = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_btn, "field 'searchSortCouponBtn'", SwitchButton.class);
        target.searchSortLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_layout, "field 'searchSortLayout'", LinearLayout.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
        target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
        // The view is kept in moveTopView so unbind() can remove its click listener once the fragment
        // field is cleared.
        view = Utils.findRequiredView(source, R.id.base_activity_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
        target.baseActivityMoveTop = Utils.castView(view, R.id.base_activity_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
        moveTopView = view;
        // The ButterKnife debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap scrolls to the top only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        target.sortCouponlayout = Utils.findRequiredViewAsType(source, R.id.search_rlt_data_sort_coupon_layout, "field 'sortCouponlayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchListFragment target = this.target;
        // A second call throws instead of failing on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that reaches these views sees null. The searchSwipLayout null
        // checks in the fragment's callbacks cover this state for that view.
        target.searchSortA = null;
        target.searchSortB = null;
        target.searchSortC = null;
        target.searchSortGroup = null;
        target.searchSortCouponText = null;
        target.searchSortCouponBtn = null;
        target.searchSortLayout = null;
        target.searchRecyclerView = null;
        target.searchSwipLayout = null;
        target.baseActivityMoveTop = null;
        target.sortCouponlayout = null;

        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
