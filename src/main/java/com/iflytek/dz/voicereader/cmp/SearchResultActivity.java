/*
 * Shows search results as a tab strip over a ViewPager. A typed keyword gets one tab per platform;
 * a non-zero materialId in the launching intent gets a single material tab instead. initData reads
 * the intent extras and derives mode, then initView styles the search bar and builds the pager
 * through setupPager. Both of setupPager's adapters size themselves from tabTitles. Later searches
 * go through performSearch, which saves the keyword and pushes it into the fragments created so
 * far; pressing the button in material mode instead rebuilds the pager in keyword mode.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.iflytek.dz.voicereader.core.analytics.EventTracker;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.SrhTagBean;
import com.iflytek.dz.voicereader.core.presenter.SearchTagPresenter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.indicator.LinePagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.view.TabTitleView;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements TextView.OnEditorActionListener, TextWatcher, ViewPager.OnPageChangeListener {
    ImageView searchIcon;
    EditText searchEdit;
    TextView searchBtn;
    LinearLayout searchLayout;
    private TitleAdapter navigatorAdapter;
    private FragmentAdapter pagerAdapter;
    ScrollView scrollView;
    MagicIndicator mIndicator;
    ViewPager mViewPager;
    /**
     * Tab labels keyed by pager position. Both TitleAdapter and FragmentAdapter take their count
     * from here, so it must be filled before either adapter is set.
     */
    private SparseArray<String> tabTitles = new SparseArray<>();
    private SearchTagPresenter searchManager;
    /**
     * The last keyword pushed to the fragments. It starts empty so the first non-blank search is
     * never skipped as a repeat.
     */
    private String lastKeyword = "";
    private String keyword = "";
    private String materialName;
    private int materialId;
    private int platformType;
    private int mode;//0:goods 1:material
    /**
     * Set by onClick when leaving material mode and cleared by FragmentAdapter.instantiateItem
     * once it has swapped in a fresh fragment for page 0.
     */
    boolean reloadFirstTab = false;
    /**
     * Wraps the keyword in a SrhTagBean and hands it to the presenter's saveTag; performSearch
     * calls it only after accepting the keyword.
     */
    private void saveKeyword(String keyword) {
        SrhTagBean tag = new SrhTagBean();
        tag.setKeyword(keyword);
        searchManager.saveTag(tag);
    }

    /**
     * Sizes the search bar from screenWidth and iconSize. For example, screenWidth 1080 and
     * iconSize 120 give a 1036 by 96 bar, a 40 pixel icon and a 180 pixel wide button.
     */
    public void applyLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (int) (screenWidth * 0.96),
                (int) (iconSize * 0.8)

        );
        params.setMargins(20, 20, 20, 20);
        params.gravity = Gravity.CENTER_VERTICAL;
        searchLayout.setOrientation(LinearLayout.HORIZONTAL);
        searchLayout.setLayoutParams(params);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(20);
        drawable.setColor(getResources().getColor(R.color.bgcolor));
        drawable.setAlpha(200);
        searchLayout.setBackground(drawable);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                iconSize / 3,
                iconSize / 3
        );
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams.setMargins(20, 0, 10, 0);
        searchIcon.setLayoutParams(iconParams);

        // keyword comes from initData and may be null or empty; in that case the box keeps its
        // current text.
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setText(keyword);
        }
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                (int) (iconSize * 1.5),
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        btnParams.gravity = Gravity.RIGHT;
        searchBtn.setLayoutParams(btnParams);
        GradientDrawable btnBackground = new GradientDrawable();
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. Only the
        // right corners are rounded, matching the bar's 20 pixel corners on the side where the
        // button sits.
        btnBackground.setCornerRadii(new float[]{0, 0, 20, 20, 20, 20, 0, 0});
        btnBackground.setColor(getResources().getColor(R.color.redb));
        searchBtn.setBackground(btnBackground);


    }

    /**
     * In material mode a click switches to keyword mode and rebuilds the pager, using the edit
     * text as the keyword. In keyword mode it runs performSearch.
     */
    public void onClick(View v) {
        
        DisplayUtils.hideSoftKeyboard(this);
        if (materialId != 0) {// switch from material lookup to keyword search
            materialId = 0;
            mode = 0;
            keyword = searchEdit.getText().toString();
            // Without this flag FragmentPagerAdapter would reattach the material fragment it
            // already holds for page 0 instead of building a keyword fragment.
            reloadFirstTab = true;
            // The tab area gets a visible height again; in material mode initView gave it height
            // 0.
            setupPager((int) (barHeight * 1.5));
        } else {
            performSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Puts the intent keyword in the box once the views exist and moves the cursor to the end
        // of the text.
        if (getIntent().hasExtra("keyword")) {
            String keyword = getIntent().getStringExtra("keyword");
            if (!TextUtils.isEmpty(keyword)) {
                searchEdit.setText(keyword);
                searchEdit.setSelection(keyword.length());
            }
        }
        // Only keyword mode takes focus, because in material mode the box shows the material name.
        if (mode == 0) {
            searchEdit.requestFocus();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        searchManager = new SearchTagPresenter();
        List<String> keywords = new ArrayList<>();
        Intent intent = getIntent();
        // Any of these extras may be absent: keyword and materialName then become null, and
        // materialId and platformType default to 0.
        keyword = intent.getStringExtra("keyword");
        materialId = intent.getIntExtra("materialId", 0);
        materialName = intent.getStringExtra("materialName");
        platformType = intent.getIntExtra("platformType", 0);
        // A materialId of 0 means keyword search; for example, materialId 57 yields mode 1.
        mode = materialId != 0 ? 1 : 0;
    }

    @Override
    protected void initView() {
        super.initView();
        applyLayout();
        // Depends on mode from initData. Material mode has a single tab and gets a zero-height tab
        // area; in keyword mode, barHeight 100 gives a 150 pixel tab area.
        setupPager(mode == 1 ? 0: (int) (barHeight * 1.5));
        if (mode != 0) restoreSearch();
    }

    private void setupPager(int pagerHeight) {
        // SparseArray.append with an existing key replaces its value. On a rebuild from material
        // mode, key 0 is overwritten and key 1 is added.
        if (mode == 1) {
            tabTitles.append(0, "物料查询");
        } else {
            tabTitles.append(0, "淘宝");
            tabTitles.append(1, "拼多多");
        }
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                pagerHeight)
        );
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                (int) (screenWidth * 0.96),
                pagerHeight
        );
        indicatorParams.setMargins(0, 0, 0, 5);
        indicatorParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(indicatorParams);
        // Each call creates a new adapter with an empty fragment cache, so pages are built with
        // the current mode, keyword and materialId.
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // In keyword mode, platformType from the intent picks the starting tab; material mode
        // always starts on page 0.
        int currentPage = mode == 0 ? this.platformType : 0;
        mViewPager.setCurrentItem(currentPage);
        CommonNavigator navigator = new CommonNavigator(this);
        navigatorAdapter = new TitleAdapter();
        navigator.setAdapter(navigatorAdapter);
        mIndicator.setNavigator(navigator);
        // Links pager scrolling to the indicator. The following onPageSelected marks the start
        // tab, because setCurrentItem ran before the navigator existed.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        mIndicator.onPageSelected(currentPage);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Uses the edit text, or the hint when the text is empty or only spaces; if both are blank it
     * shows a toast and stops. A key equal to lastKeyword is ignored, so pressing the button twice
     * does not reload.
     */
    private void performSearch() {
        String key = searchEdit.getText().toString();
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.replace(" ", ""))) {
            key = searchEdit.getHint().toString();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key.replace(" ", ""))) {
                DisplayUtils.showToast("请输入要搜索的商品名称");
                return;
            } else {
                // Copies the hint into the box so the shown text matches the keyword searched.
                searchEdit.setText(key);
            }
        }
        if (lastKeyword.equals(key)) return;
        lastKeyword = key;
        searchEdit.clearFocus();
        saveKeyword(lastKeyword);
        // Iterates the adapter's fragment cache, so only pages whose fragment already exists
        // receive the new keyword.
        for (int i = 0; i < pagerAdapter.fragments.size(); i++) {
            SearchListFragment fragment = (SearchListFragment) pagerAdapter.getItem(i);
            fragment.onKeywordChanged(lastKeyword);
        }
        EventTracker.reportSearch(this, lastKeyword);
    }

    private void restoreSearch() {
        searchEdit.clearFocus();
        searchEdit.setText(materialName);
        EventTracker.reportCategoryItem(this, materialName);
    }

    /**
     * Returning false leaves the editor action to its default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * setupPager registers these page callbacks, but they do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Supplies one title view per tabTitles entry and a line indicator under the selected title.
     */
    private class TitleAdapter extends CommonNavigatorAdapter {
        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(getResources().getColor(R.color.dark_p40));
            titleView.setSelectedColor(Color.BLACK);
            titleView.setNormalSize(16);
            titleView.setSelectedSize(16);
            titleView.setSelectedStyle(Typeface.BOLD);
            titleView.setText(tabTitles.get(index));
            // Tapping a title moves the pager, and ViewPagerHelper then moves the indicator.
            titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            titleView.setBackgroundColor(Color.TRANSPARENT);
            // Each title takes half of the indicator's 96 percent width, so the two keyword tabs
            // fill it; for example, 1036 / 2 = 518.
            titleView.setWidth((int) (screenWidth * 0.96) / 2);


            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(Color.BLACK);
            indicator.setLineHeight(8);
            indicator.setRoundRadius(3);
            return indicator;
        }
    }

    /**
     * Caches one fragment per position so getItem returns the same instance on every call.
     * performSearch relies on this to reach the fragments the pager shows.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public FragmentAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            RxFragment fragment = fragments.get(position);
            if (fragment == null) {
                // Keyword mode maps position to platform, so page 1 is platform 1; material mode
                // uses platformType for its single page.
                int platform = mode == 0 ? position : platformType;
                fragment = new SearchListFragment(keyword, mode, platform, materialId, materialName);
                fragments.append(position, fragment);
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds under this
            // position's tag rather than calling getItem.
            Object object = super.instantiateItem(container, position);
            if (reloadFirstTab && position == 0) {
                Fragment fragment = (Fragment)object;
                // Reusing the old tag lets the superclass find the replacement at this position
                // later.
                String tag = fragment.getTag();
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.remove(fragment);

                // getItem builds a fresh fragment here because setupPager gave this adapter an
                // empty cache.
                fragment = getItem(position);
                fragmentTransaction.add(container.getId(), fragment, tag);
                fragmentTransaction.attach(fragment);
                fragmentTransaction.commit();
                object = fragment;
                // Reset so that only the first instantiation after the switch replaces the
                // fragment.
                reloadFirstTab = false;
            }
            return object;
        }
    }
}
