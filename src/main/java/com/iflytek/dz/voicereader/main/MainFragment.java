/*
 * Builds the home screen: a status-bar spacer, a rounded search bar that opens SearchActivity, and
 * a tab strip over a pager. Both CategoryPagerAdapter and CategoryNavigatorAdapter read tab titles
 * from categoryNames by index, so the two always share a count. initData seeds three fixed tabs.
 * initContent wires both adapters and then calls loadCategories, whose callback appends one tab
 * per fetched category and notifies both adapters. Positions 0 to 2 map to fixed fragment types,
 * and later positions map to a SubFragment for the matching category.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.iflytek.dz.voicereader.cmp.SearchActivity;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.bean.HdkCat;
import com.iflytek.dz.voicereader.core.callback.HdkCatCallback;
import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.view.CircularTabTitleView;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {
    View mHolder;

    TextView mSearchBar;

    MagicIndicator mIndicator;

    ViewPager mViewPager;

    private CategoryPagerAdapter pagerAdapter;
    /**
     * Both adapter fields are created in initContent and used in the fetch callback, so they must
     * exist before that callback fires.
     */
    private CategoryNavigatorAdapter categoryNavigator;
    private List<HdkCat> categories;
    /**
     * The key is the tab position. Key 0 is "推荐", key 1 "精选", key 2 "猜你喜欢", and keys 3..n map to categories.get(key - 3).
     * Both adapters use size() as the count and look up by index, so keys must stay contiguous
     * from 0.
     */
    private SparseArray<String> categoryNames = new SparseArray<>();

    /**
     * Requests the category list asynchronously. On a null or empty list, or on failure, the three
     * fixed tabs stay unchanged.
     */
    private void loadCategories() {
        AccountApi.fetchCategories(new HdkCatCallback() {
            @Override
            public void onListSuccess(List<HdkCat> data) {
                super.onListSuccess(data);

                if (data != null && data.size() > 0) {
                    categories = data;
                    // 保留"推荐"、"精选"和"猜你喜欢"，其余替换为接口返回的分类
                    categoryNames.removeAtRange(3, categoryNames.size() - 3);
                    for (HdkCat item : data) {
                        // The key is the current size, which keeps keys contiguous. Three
                        // categories give keys 0..5, so six tabs.
                        categoryNames.append(categoryNames.size(), item.getMainName());
                    }

                    // The pager and the tab strip each hold their own count and views, so both
                    // need notifying after categoryNames changes.
                    pagerAdapter.notifyDataSetChanged();
                    categoryNavigator.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        categoryNames.append(0, "推荐");
        categoryNames.append(1, "精选");
        categoryNames.append(2, "猜你喜欢");
    }

    @Override
    protected void initView() {
        super.initView();
        // The spacer's height equals statusBarHeight, so the search bar sits below it.
        mHolder.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(Color.WHITE);
        // A radius of barHeight is more than half the bar's 0.8 * barHeight height, so both ends
        // come out fully round.
        searchBg.setCornerRadius(barHeight);
        mSearchBar.setBackground(searchBg);

        Drawable drawable = getResources().getDrawable(R.mipmap.search_gray);
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set first;
        // barHeight 90 gives a 30 x 30 px icon.
        drawable.setBounds(0, 0, barHeight / 3, barHeight / 3);
        mSearchBar.setCompoundDrawables(drawable, null, null, null);//只放左边
        mSearchBar.setCompoundDrawablePadding(15);
        // For screenWidth 1080 and barHeight 90 the bar is 972 px wide and 72 px tall, with 18 px
        // above and below and a 22 px left inset.
        LinearLayout.LayoutParams lytBar = new LinearLayout.LayoutParams((int) (screenWidth * 0.9), (int) (barHeight * 0.8));
        lytBar.gravity = Gravity.CENTER_HORIZONTAL;
        lytBar.setMargins(0, barHeight / 5, 0, barHeight / 5);
        mSearchBar.setLayoutParams(lytBar);
        mSearchBar.setPadding(barHeight / 4, 0, 0, 0);
        mSearchBar.setOnClickListener(v -> {
            startActivity(new Intent(getContext(), SearchActivity.class));

        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume under the same page name, so the visit is timed
        // between the two calls.
        MobclickAgent.onPageEnd("MainFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_main;
    }

    @Override
    protected void initContent() {
        super.initContent();

        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        categoryNavigator = new CategoryNavigatorAdapter();
        commonNavigator.setAdapter(categoryNavigator);
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mViewPager);
        pagerAdapter.notifyDataSetChanged();

        loadCategories();
    }

    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Caches one fragment per position, so getItem returns the same instance when asked again.
         * Entries are kept for the adapter's lifetime.
         */
        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public CategoryPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categoryNames.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Example: position 4 with categories loaded builds a SubFragment for
            // categories.get(1).
            RxFragment fragment = fragments.get(position);
            if (fragment == null) {
                if (position == 0) {
                    fragment = HomeTJFragment.newInstance();

                } else if (position == 1) {
                    fragment = new TjFragment();
                } else if (position == 2) {
                    fragment = new com.iflytek.dz.voicereader.other.GuessFragment();
                } else {
                    // Positions above 2 exist only after a successful load has set categories.
                    fragment = SubFragment.newInstance(categories.get(position - 3));
                }

                fragments.append(position, fragment);
            }

            return fragment;
        }
    }

    private class CategoryNavigatorAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return categoryNames.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            CircularTabTitleView titleView = new CircularTabTitleView(context);
            titleView.setNormalColor(getResources().getColor(com.iflytek.dz.voicereader.cmp.R.color.black));
            titleView.setSelectedColor(Color.RED);
            titleView.setNormalSize(14);
            titleView.setSelectedSize(14);
            titleView.setSelectedStyle(Typeface.BOLD);
            titleView.setText(categoryNames.get(index));
            titleView.setOnClickListener(v -> {
                mViewPager.setCurrentItem(index);
            });


            GradientDrawable selectedBg = new GradientDrawable();
            selectedBg.setColor(Color.WHITE);
            // Splits 96% of the screen into six titles: for screenWidth 1080, (int) 1036.8 = 1036
            // and 1036 / 6 = 172 px. The radius is 86, half the width, which gives a pill-shaped
            // selected background.
            selectedBg.setCornerRadius((int) (screenWidth * 0.96) / 6 / 2);
            titleView.setSelectedBg(selectedBg);

            GradientDrawable normalBg = new GradientDrawable();
            normalBg.setColor(Color.TRANSPARENT);
            titleView.setNormalBg(normalBg);

            titleView.setWidth((int) (screenWidth * 0.96) / 6);

            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No indicator is drawn; the selected tab shows only through its white background and
            // red bold text.
            return null;
        }
    }
}
