/*
 * Navigation bar that builds its titles and indicator from a CommonNavigatorAdapter and keeps them
 * in step with a pager. init clears the old views, adds one title per index and then the indicator
 * on top; the adapter's data observer runs init again after every change. onLayout hands the
 * laid-out titles to the indicator, because positions exist only after layout. The page callbacks
 * keep selectedIndex, update every title's selected state, forward to the indicator and scroll the
 * selected title to the middle.
 */
package com.iflytek.dz.voicereader.core.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of the adapter's titles with its indicator drawn over them. The
 * adapter's notifyDataSetChanged rebuilds both.
 */
public class CommonNavigator extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleContainer;
    /**
     * Title views in index order, matching titleContainer's children; the indicator reads their
     * positions from this list.
     */
    private final List<View> titleViews = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * Survives rebuilds; reset to 0 only when a new count no longer covers it.
     */
    private int selectedIndex;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change rebuilds all titles and the indicator.
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        // The indicator is later added to content above titleContainer, with both starting at x 0,
        // so title lefts are already in the indicator's coordinates.
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Moving the observer keeps the old adapter's changes from rebuilding this view; the new
        // adapter must not be null, since it is registered with immediately.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        init();
    }

    /**
     * The indicator is added last so it draws over the titles; the selection is then re-applied to
     * the new title views.
     */
    private void init() {
        titleContainer.removeAllViews();
        titleViews.clear();
        if (indicator != null) {
            content.removeView((View) indicator);
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            // Title views must be Views that also implement IPagerTitleView, or this cast and the
            // one in onPageSelected throw ClassCastException.
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            titleViews.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            // A null indicator is allowed; every indicator call below checks for it.
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Selection 4 with a new count of 3 resets to 0; with a count of 0 it also becomes 0, and
        // no title gets selected.
        if (selectedIndex >= count) {
            selectedIndex = 0;
        }
        onPageSelected(selectedIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            // Runs on every layout pass, so the indicator always has current title positions.
            indicator.onPositionDataProvide(titleViews);
        }
        scrollToSelected();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Every title is told its state, not only the previously selected and the new one.
        selectedIndex = position;
        int count = titleViews.size();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, count);
            } else {
                title.onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        scrollToSelected();
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    private void scrollToSelected() {
        // This guard prevents an index error when there are no titles.
        if (selectedIndex < titleViews.size()) {
            View title = titleViews.get(selectedIndex);
            // Centres the title in the viewport: a title at 300 with width 100 in a 360 px
            // viewport gives a scroll x of 170, which HorizontalScrollView clamps to its scroll
            // range.
            scrollView.smoothScrollTo(title.getLeft() + title.getWidth() / 2 - scrollView.getWidth() / 2, 0);
        }
    }
}
