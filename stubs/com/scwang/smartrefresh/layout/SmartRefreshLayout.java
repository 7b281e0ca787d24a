package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.scwang.smartrefresh.layout.c.e;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Stands in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a FrameLayout around its
 * list that calls the refresh listener when pulled down at the top and the load-more listener when
 * the list is dragged or scrolled past its end. Minified names: j/h = setEnableRefresh/LoadMore,
 * a() = finishLoadMoreWithNoMoreData, b() = finishLoadMore, c() = finishRefresh.
 */
public class SmartRefreshLayout extends FrameLayout implements j {
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private View target;
    private final float pullDistance;
    private final RecyclerView.OnScrollListener endListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (dy > 0 && !rv.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            target = scrollableAt(this, ev.getX(), ev.getY());
            if (target == null) {
                target = getChildCount() > 0 ? getChildAt(0) : this;
            }
            if (target instanceof RecyclerView) {
                ((RecyclerView) target).removeOnScrollListener(endListener);
                ((RecyclerView) target).addOnScrollListener(endListener);
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > pullDistance && !canScroll(-1)) {
                autoRefresh();
            } else if (dy < -pullDistance / 4 && !canScroll(1)) {
                autoLoadMore();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canScroll(int direction) {
        for (View v = target; v != null && v != this; v = (View) v.getParent()) {
            if (v.canScrollVertically(direction)) {
                return true;
            }
        }
        return false;
    }

    private static View scrollableAt(View v, float x, float y) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft();
                float cy = y + g.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()) {
                    View inner = scrollableAt(c, cx, cy);
                    if (inner != null) {
                        return inner;
                    }
                    break;
                }
            }
        }
        return v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView
                || v instanceof WebView ? v : null;
    }

    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        noMoreData = false;
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    public boolean autoLoadMore() {
        if (!enableLoadMore || loading || refreshing || noMoreData) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    /** setEnableRefresh */
    public SmartRefreshLayout j(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** setEnableLoadMore */
    public SmartRefreshLayout h(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setNoMoreData(boolean noMore) {
        noMoreData = noMore;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(d_2 listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout a(b_2 listener) {
        return setOnLoadMoreListener(listener);
    }

    public SmartRefreshLayout a(e listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout a() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public SmartRefreshLayout a(boolean success) {
        loading = false;
        return this;
    }

    /** finishLoadMore */
    public SmartRefreshLayout b() {
        loading = false;
        return this;
    }

    /** finishRefresh */
    public SmartRefreshLayout c() {
        refreshing = false;
        return this;
    }

    /** finishLoadMore(delayed) */
    public SmartRefreshLayout a(int delayed) {
        postDelayed(() -> loading = false, delayed);
        return this;
    }

    /** finishRefresh(delayed) */
    public SmartRefreshLayout b(int delayed) {
        postDelayed(() -> refreshing = false, delayed);
        return this;
    }

    /** finishLoadMore(delayed, success, noMoreData) */
    public SmartRefreshLayout a(int delayed, boolean success, boolean noMore) {
        postDelayed(() -> {
            loading = false;
            noMoreData = noMore;
        }, delayed);
        return this;
    }
}
