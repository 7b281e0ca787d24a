/*
 * Wires the fragment to its layout: the constructor fills the three view fields by id and routes
 * clicks on the move-top view to onClicked, and unbind clears them again. unbind may run only once
 * per binding; a second call throws IllegalStateException.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TjListFragment_ViewBinding implements Unbinder {
    private TjListFragment target;

    private View moveTopView;

    @UiThread
    public TjListFragment_ViewBinding(TjListFragment target, View source) {
        this.target = target;

        // The required lookups fail with an exception when the id is missing or the view has
        // another type.
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.tj_un_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
        target.searchSwipLayout = Utils.findRequiredViewAsType(source, R.id.tj_un_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
        target.baseActivityMoveTop = Utils.castView(view, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
        // Kept so that unbind() can remove the click listener after the fragment fields are cleared.
        moveTopView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TjListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second call fail the null check.
        this.target = null;

        target.searchRecyclerView = null;
        target.searchSwipLayout = null;
        target.baseActivityMoveTop = null;

        // The click listener captures the fragment, so removing it drops that reference from the
        // view.
        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
