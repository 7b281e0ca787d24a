/*
 * Finds the refresh layout, the recycler and the move-top frame by id and stores them in the
 * NineSubFragment fields, failing if a view is missing or has the wrong type. unbind sets those
 * fields to null, and calling it a second time throws.
 */
package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NineSubFragment_ViewBinding implements Unbinder {
    private NineSubFragment target;

    @UiThread
    public NineSubFragment_ViewBinding(NineSubFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nine_sub_smart_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.nine_sub_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.nine_sub_movetop, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NineSubFragment target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.moveTop = null;
        }
    }
}
