/*
 * Builds the category screen: a styled search bar that opens the search screen, an optional banner
 * ad, and a ViewPager with one product page per category, kept in step with a tabbed title
 * indicator. A picker panel shows the same categories in a three-column grid. Opening it marks the
 * current page, taps move the mark and selectedIndex, and the confirm button hides the panel and
 * moves the pager to selectedIndex. typeList is shared by the picker adapter, the indicator and
 * the pager adapter, so all three show the same categories in the same order.
 */
package com.iflytek.dz.voicereader.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.SearchActivity;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.indicator.LinePagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.view.SimplePagerTitleView;

import java.util.List;

/**
 * 分类页
 */
public class TypeFragment extends BaseFragment {
    View holder;
    RelativeLayout searchLayout;
    TextView searchHint;
    TextView searchBtn;
    RelativeLayout mAdvContent;
    ImageView mSubBtn;
    MagicIndicator mSubIndicator;
    ViewPager mViewPager;
    RelativeLayout mSubLayout;
    RecyclerView mSubRecycler;
    TextView mSubSelBtn;
    private TypeSubAdapter subAdapter;
    /**
     * Index chosen in the picker panel; it reaches the pager only when the confirm button is
     * tapped.
     */
    private int selectedIndex = 0;
    /**
     * Categories shared by the picker, indicator and pager; their selected flags drive the
     * picker's highlight.
     */
    private List<TypeCategory> typeList = TypeCategory.getAll();
    /**
     * A picker tap moves only the highlight and selectedIndex; the pager stays where it is until
     * confirm.
     */
    private OnItemClickListener itemClickListener = (adapter, view, position) -> {
        selectItem(position);
        selectedIndex = position;
    };

    @Override protected int getLayoutId() {
        return R.layout.fg_type;
    }

    @Override protected void initData() {
        super.initData();
        subAdapter = new TypeSubAdapter(R.layout.page_type_subitem, typeList);
        subAdapter.setAnimationFirstOnly(true);
        subAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        subAdapter.setHeaderWithEmptyEnable(false);
        subAdapter.setOnItemClickListener(itemClickListener);
        mSubRecycler.setHasFixedSize(true);
        mSubRecycler.setNestedScrollingEnabled(false);
        mSubRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mSubRecycler.setAdapter(subAdapter);
        loadAd();
    }

    @Override protected void initEvent() {
        super.initEvent();
    }

    @Override protected void initView() {
        super.initView();
        // The spacer takes the status bar height so the content starts below it.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
        int searchWidth = (int) (screenWidth * 0.9);
        // The search bar is 90% of the screen wide and 0.8 unitHeight tall, e.g. a 1080 screen
        // width and a unitHeight of 100 give 972 by 80.
        int searchHeight = (int) (unitHeight * 0.8);
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(searchWidth, searchHeight);
        searchParams.gravity = Gravity.CENTER_HORIZONTAL;
        searchParams.setMargins(0, 20, 0, 20);
        searchLayout.setLayoutParams(searchParams);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(Color.WHITE);
        searchBg.setCornerRadius(unitHeight);
        searchLayout.setBackground(searchBg);
        //搜索框
        Drawable searchIcon = getResources().getDrawable(R.mipmap.search_gray);
        searchIcon.setBounds(0, 0, unitHeight / 3, unitHeight / 3);
        // setTint exists only from API 21, so older devices keep the icon's own color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) searchIcon.setTint(getResources().getColor(R.color.yellowb));
        searchHint.setCompoundDrawables(searchIcon, null, null, null);
        searchHint.setCompoundDrawablePadding(10);
        //搜索按钮
        GradientDrawable searchBtnBg = new GradientDrawable();
        searchBtnBg.setColor(getResources().getColor(R.color.yellowb));
        // Radius pairs run top-left, top-right, bottom-right, bottom-left, so only the right
        // corners are rounded.
        searchBtnBg.setCornerRadii(new float[]{
                0, 0, unitHeight, unitHeight, unitHeight, unitHeight, 0, 0
        });
        searchBtn.setBackground(searchBtnBg);

        //ViewPage适配
        FragmentManager fm = getChildFragmentManager();
        // The child fragment manager makes this fragment the owner of the category pages.
        PagerAdapter pagerAdapter = new TypePagerAdapter(fm);
        mViewPager.setAdapter(pagerAdapter);
        // Opens on selectedIndex, which is 0 at first.
        mViewPager.setCurrentItem(selectedIndex);
        //标题指示器
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TypeNavigatorAdapter());
        mSubIndicator.setNavigator(commonNavigator);
        // Pager scrolling drives the indicator through this binding; title taps move the pager
        // through their own listener in TypeNavigatorAdapter.
        ViewPagerHelper.bind(mSubIndicator, mViewPager);
        pagerAdapter.notifyDataSetChanged();
        //子页
        int btnWidth = (int) (unitHeight * 0.7);
        LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnLayoutParams.setMargins(15, 10, 15, 10);
        mSubBtn.setLayoutParams(btnLayoutParams);
        mSubBtn.setPadding(unitHeight / 8, unitHeight / 8, unitHeight / 8, unitHeight / 8);

        // The confirm button fills the panel's width, sits at its bottom and is 0.8 unitHeight
        // tall.
        RelativeLayout.LayoutParams selBtnLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (unitHeight * 0.8));
        selBtnLayoutParams.setMargins(20, 0, 20, unitHeight / 4);
        selBtnLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mSubSelBtn.setLayoutParams(selBtnLayoutParams);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(getResources().getColor(R.color.pink));
        btnBg.setCornerRadius(15);
        mSubSelBtn.setBackground(btnBg);
    }

    /**
     * Click target for the three views wired in TypeFragment_ViewBinding; the view id decides the
     * action.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.type_search_layout) {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.type_sub_btn) {
            // Opening the panel syncs the highlight to the page on screen, which discards any
            // earlier pick that was not confirmed.
            selectedIndex = mViewPager.getCurrentItem();
            selectItem(selectedIndex);
            mSubLayout.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.type_sub_sel_btn) {
            mSubLayout.setVisibility(View.GONE);
            // The picked category is applied only here, on confirm.
            mViewPager.setCurrentItem(selectedIndex);
        }
    }

    /**
     * Clears every selected flag, then sets the one at index and redraws the grid. An out-of-range
     * index throws after the flags are cleared; the exception is caught and printed, which leaves
     * nothing highlighted.
     */
    private void selectItem(int index) {
        try {
            if (typeList != null) {
                for (TypeCategory item : typeList) item.setSelected(false);
                typeList.get(index).setSelected(true);
                subAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 信息流广告
     */
    private void loadAd() {
        // The banner loads only when the ad switch equals 1.
        if (DisplayUtils.getAdSwitch(getContext()) != 1) return;
        NativeAdLoader.getInstance(getActivity()).loadBannerAd(1, 1, screenWidth, new AdCallback() {
            @Override public void onRendered(View view) {
                super.onRendered(view);
                if (mAdvContent != null) {
                    // Clearing first replaces any earlier banner so the container holds one view;
                    // onClose empties it.
                    mAdvContent.removeAllViews();
                    mAdvContent.addView(view);
                }
            }

            @Override public void onClose() {
                super.onClose();
                if (mAdvContent != null) {
                    mAdvContent.removeAllViews();
                }
            }
        });
    }

    /**
     * Supplies one colored title per category and a line indicator under the selected title.
     */
    private class TypeNavigatorAdapter extends CommonNavigatorAdapter {


        @Override public int getCount() {
            return typeList.size();
        }

        @Override public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
            simplePagerTitleView.setNormalColor(getResources().getColor(R.color.darkgray));
            simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.pinkb));
            simplePagerTitleView.setText(typeList.get(index).getName());
            simplePagerTitleView.setTextSize(14);
            // Tapping a title moves the pager to that index.
            simplePagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
            simplePagerTitleView.setBackgroundColor(Color.TRANSPARENT);
            return simplePagerTitleView;
        }

        @Override public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
            linePagerIndicator.setMode(1);
            linePagerIndicator.setColors(getResources().getColor(R.color.pinkb));
            linePagerIndicator.setRoundRadius(3);
            return linePagerIndicator;
        }
    }

    private class TypePagerAdapter extends FragmentPagerAdapter {
        public TypePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override public int getCount() {
            return typeList.size();
        }

        @NonNull @Override public Fragment getItem(int position) {
            // Each page is a new TypeSubFragment built from its category's code.
            return TypeSubFragment.newInstance(typeList.get(position).getCode());
        }

        /**
         * FragmentPagerAdapter tags page fragments by this id, so a page already held by the
         * FragmentManager is reattached rather than built again by getItem.
         */
        @Override public long getItemId(int position) {
            return position;
        }
    }
}
