/*
 * Connects GuessFragment's four view fields to the views with matching ids under the given root,
 * and clears them again in unbind. Each lookup fails with the quoted field description if its id
 * is absent or the view has the wrong type.
 */
package com.iflytek.dz.voicereader.other;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GuessFragment_ViewBinding implements Unbinder {
    private GuessFragment target;

    @UiThread
    public GuessFragment_ViewBinding(GuessFragment target, View source) {
        this.target = target;

        // holder is taken as a plain View; the other three are cast to their declared types.
        target.holder = Utils.findRequiredView(source, R.id.guess_holder, "field 'holder'");
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.guess_smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.guess_recycler, "field 'mRecycler'", RecyclerView.class);
        target.moveTop = Utils.findRequiredViewAsType(source, R.id.guess_move_top, "field 'moveTop'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessFragment target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.holder = null;
        target.mSmartRefresh = null;
        target.mRecycler = null;
        target.moveTop = null;
    }
}
