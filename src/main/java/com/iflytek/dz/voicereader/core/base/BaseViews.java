/*
 * Static helpers that inflate and update the base screens' status view and toggle the back-to-top
 * button. Each update finds its children by id and returns early on a null view, so callers may
 * invoke them before the view exists.
 */
package com.iflytek.dz.voicereader.core.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.dz.voicereader.core.R;

/**
 * The empty/loading/error view and the back-to-top button shared by the base screens.
 * A state is 0 for no data and 1 for a network error.
 */
final class BaseViews {

    private BaseViews() {
    }

    static int statusBarHeight(Context context) {
        // Looks up the platform's status bar dimension by name and returns 0 when it is not found.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    static View createEmptyView(ViewGroup parent) {
        // The parent supplies layout parameters, but the view is not attached; the caller adds it.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    static View createFooterView(Context context) {
        // With no root, the layout_ attributes on the layout's root element are dropped.
        return LayoutInflater.from(context).inflate(R.layout.layout_base_footer, null);
    }

    static void showLoading(View emptyView, String msg) {
        if (emptyView == null) return;
        emptyView.findViewById(R.id.base_empty_progress).setVisibility(View.VISIBLE);
        emptyView.findViewById(R.id.base_empty_img).setVisibility(View.GONE);
        setText(emptyView, msg, R.string.base_loading);
    }

    static void showState(View emptyView, int state, String msg) {
        if (emptyView == null) return;
        emptyView.findViewById(R.id.base_empty_progress).setVisibility(View.GONE);
        ImageView img = emptyView.findViewById(R.id.base_empty_img);
        img.setVisibility(View.VISIBLE);
        // Only 1 selects the network-error picture and text; 0 and every other value show no data.
        img.setImageResource(state == 1 ? R.mipmap.empty_net_error : R.mipmap.empty_no_data);
        setText(emptyView, msg, state == 1 ? R.string.base_net_error : R.string.base_no_data);
    }

    private static void setText(View emptyView, String msg, int defaultRes) {
        TextView text = emptyView.findViewById(R.id.base_empty_text);
        // Null and empty messages both fall back to the default string resource.
        if (TextUtils.isEmpty(msg)) {
            text.setText(defaultRes);
        } else {
            text.setText(msg);
        }
    }

    static void showMoveTop(View moveTop, boolean show) {
        if (moveTop != null) {
            moveTop.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the button once the list is scrolled further than one screen.
     */
    static void onScrolled(View moveTop, RecyclerView recyclerView, int screenHeight) {
        // With a 1920 px screen height, an offset of 2000 shows the button and exactly 1920 hides
        // it, since the test is strictly greater.
        showMoveTop(moveTop, recyclerView.computeVerticalScrollOffset() > screenHeight);
    }
}
