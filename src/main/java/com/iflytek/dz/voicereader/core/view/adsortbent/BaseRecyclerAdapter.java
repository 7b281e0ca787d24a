/*
 * Adapter built on the groupadapter library that shows a fixed list of ready-made views as items
 * of group 0, in list order.
 */
package com.iflytek.dz.voicereader.core.view.adsortbent;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.uis.groupadapter.GroupAdapter;
import com.uis.groupadapter.GroupEntity;
import com.uis.groupadapter.GroupHolder;

import java.util.List;

/**
 * One item per given header view, in group 0; each holder wraps that very view.
 */
public class BaseRecyclerAdapter extends GroupAdapter {
    private final List<View> headerViews;

    public BaseRecyclerAdapter(List<View> headerViews) {
        this.headerViews = headerViews;
        for (int i = 0; i < headerViews.size(); i++) {
            // onCreateViewHolder reads viewType as an index into headerViews, so each entity's
            // type has to be its list position.
            addEntity(0, new GroupEntity(i, headerViews.get(i)));
        }
    }

    @NonNull
    @Override
    public GroupHolder<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view is handed out as it is, not inflated, so it can sit in only one holder;
        // Android refuses to add a view that already has a parent.
        return new GroupHolder<>(headerViews.get(viewType));
    }
}
