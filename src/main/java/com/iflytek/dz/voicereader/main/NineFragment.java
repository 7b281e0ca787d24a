/*
 * Builds a category screen with a header, a back button, a tab strip and a ViewPager of
 * NineSubFragment pages, one page per title from CategoryConfig.getNineTitles(). Both inner
 * adapters read the same titles list, so the tab count and the page count always match. A tab tap
 * sets the pager's current item, and ViewPagerHelper.bind ties the indicator to the pager. The
 * view fields are filled by NineFragment_ViewBinding, which also sends back-button clicks to
 * onViewClicked.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.config.CategoryConfig;
import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.indicator.LinePagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

public class NineFragment extends BaseFragment {

    ImageView backBtn;

    RelativeLayout mHeadLayout;

    MagicIndicator mIndicator;

    ViewPager mViewPager;

    RelativeLayout advContent;

    /**
     * Read once when the fragment is created; it is the single source for both the page count and
     * the tab labels.
     */
    private List<String> titles = CategoryConfig.getNineTitles();

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Header and back button sizes are derived from the base title height
        mHeadLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (int) (titleHeight * 2.2)));
        // Sizes use integer division, so with titleHeight 100 the header is 220 tall, the padding
        // is 12 and the back button is an 80 by 80 square.
        int padding = titleHeight / 8;
        int backSize = titleHeight * 4 / 5;
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The same padding is used as margin and as inner padding, so the icon is inset on every
        // side.
        backParams.setMargins(padding, padding, padding, padding);
        backBtn.setLayoutParams(backParams);
        backBtn.setPadding(padding, padding, padding, padding);

        // Child fragment manager, so the page fragments belong to this fragment rather than to the
        // activity.
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentPagerAdapter pagerAdapter = new ContentPagerAdapter(childFragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdapter(new TitleNavigatorAdapter());
        // The navigator needs its adapter before it is handed to the indicator, so that the
        // indicator builds tabs from it.
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);

        pagerAdapter.notifyDataSetChanged();
    }

    public void onViewClicked() {
        // Back closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Creates a new NineSubFragment for each position, passing the position as its index, so page
     * 2 asks the server for category "2".
     */
    private class ContentPagerAdapter extends FragmentPagerAdapter {

        public ContentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return NineSubFragment.newInstance(position);
        }

        /**
         * The position is the item id, so FragmentPagerAdapter keeps one stable fragment per tab
         * position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    private class TitleNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            SimplePagerTitleView titleView = new SimplePagerTitleView(context);
            titleView.setNormalColor(Color.WHITE);
            titleView.setSelectedColor(getResources().getColor(com.iflytek.dz.voicereader.cmp.R.color.lightgray));
            titleView.setText(titles.get(index));
            titleView.setTextSize(13);
            // index is final so each tab's click jumps to its own page.
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(Color.WHITE);
            indicator.setRoundRadius(3);
            return indicator;
        }
    }
}
