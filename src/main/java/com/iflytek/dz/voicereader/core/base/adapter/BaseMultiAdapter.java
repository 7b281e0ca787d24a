/*
 * Adapter for an activity that tracks the holder being bound, so click ids set during binding
 * attach to the right row. It also styles each row's root once, when its holder is created.
 */
package com.iflytek.dz.voicereader.core.base.adapter;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.dz.voicereader.core.base.BaseApplication;

import java.util.List;

/**
 * Subclasses fill in one name of each hook family: convert/convertItem/bindItem binds a row,
 * decorateView/setItemStyle/styleItemView styles a new row's root view, and
 * bindViewId/addClickViewId/setItemViewId (called while binding) makes a view of the row report
 * taps to the item click listener.
 */
public abstract class BaseMultiAdapter<T> extends BaseAdapter<T> {

    private final Activity activity;
    protected int screenHeight;
    /**
     * Set only by onBindViewHolder, so setItemViewId works only when called from a bind hook.
     */
    private BaseVH bindingHolder;

    public BaseMultiAdapter(Activity activity, int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
        this.activity = activity;
        screenHeight = BaseApplication.getScreenHeight();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseVH holder, int viewType) {
        super.onItemViewHolderCreated(holder, viewType);
        // Runs once per holder, not on every bind, so styling here is not repeated when a row is
        // reused.
        decorateView(holder.itemView);
    }

    protected void decorateView(View view) {
        setItemStyle(view);
    }

    protected void setItemStyle(View view) {
        styleItemView(view);
    }

    protected void styleItemView(View view) {
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVH holder, int position) {
        // Stored before super, because super calls convert, which may call setItemViewId.
        bindingHolder = holder;
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void convert(@NonNull BaseVH holder, T item) {
        convertItem(holder, item);
    }

    protected void convertItem(BaseVH holder, T item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseVH holder, T item) {
    }

    protected void bindViewId(int viewId) {
        addClickViewId(viewId);
    }

    protected void addClickViewId(int viewId) {
        setItemViewId(viewId);
    }

    protected void setItemViewId(int viewId) {
        // Copied to a local so a later tap uses this row's holder, not whichever holder was bound
        // last.
        BaseVH holder = bindingHolder;
        holder.getView(viewId).setOnClickListener(v -> {
            // Header rows are subtracted: with one header, adapter position 3 is item 2. A removed
            // row (position -1) gives a negative value and is ignored.
            int position = holder.getAdapterPosition() - getHeaderLayoutCount();
            if (position >= 0 && getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, v, position);
            }
        });
    }
}
