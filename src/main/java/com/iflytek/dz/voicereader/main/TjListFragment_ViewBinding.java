package com.iflytek.dz.voicereader.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Fills TjListFragment's view fields from its layout and wires the move-top click. It runs on the
 * UI thread.
 */
public class TjListFragment_ViewBinding implements Unbinder {
    private TjListFragment target;

    private View moveTopView;

    @UiThread
    public TjListFragment_ViewBinding(TjListFragment target, View source) {
        this.target = target;

        target.searchRecyclerView = c_2.b(source, R.id.tj_un_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
        target.searchSwipLayout = c_2.b(source, R.id.tj_un_swip_layout, "field 'searchSwipLayout'", SmartRefreshLayout.class);
        View view = c_2.a(source, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop' and method 'onClicked'");
        target.baseActivityMoveTop = c_2.a(view, R.id.tj_un_fg_move_top, "field 'baseActivityMoveTop'", FrameLayout.class);
        // Kept so that a() can remove the click listener after the fragment fields are cleared.
        moveTopView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onClicked(clicked);
            }
        });
    }

    /**
     * Works once per binding. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void a() {
        TjListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchRecyclerView = null;
        target.searchSwipLayout = null;
        target.baseActivityMoveTop = null;

        moveTopView.setOnClickListener(null);
        moveTopView = null;
    }
}
