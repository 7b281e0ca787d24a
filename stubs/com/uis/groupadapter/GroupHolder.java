package com.uis.groupadapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Stands in for groupadapter's GroupHolder: binds one item's data. */
public class GroupHolder<T> extends RecyclerView.ViewHolder {
    public GroupHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bindVH(T item) {
    }
}
