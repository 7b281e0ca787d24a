/*
 * Builds a lazily loaded recommendation screen with two parts: a header and a four-tab pager. The
 * header holds an arc, an image carousel, shortcut icons, an optional ad slot and a short goods
 * list. onLazyLoad runs initHeaderViews before initData, because initData uses the header views
 * found there (recyclerView, videoRecyclerLayout). Pull-to-refresh reloads the goods list and asks
 * every tab page to refresh. Load-more asks every page to load more and passes this fragment as
 * the ActionListener, whose onSuccess/onFailure then close the load-more spinner. The titles array
 * sets the tab count for both the page adapter and the title adapter.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.BannerListActivity;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.cmp.H5Activity;
import com.iflytek.dz.voicereader.cmp.VideoDetailActivity;
import com.iflytek.dz.voicereader.cmp.VideoListActivity;
import com.iflytek.dz.voicereader.cmp.adapter.VideoListAdapter;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.bean.BannerBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.tk.HdkGoodsListDataBean;
import com.iflytek.dz.voicereader.core.callback.ActionListener;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.ShopNavigator;
import com.iflytek.dz.voicereader.core.view.ArcLayout;
import com.iflytek.dz.voicereader.core.view.indicator.CommonNavigator;
import com.iflytek.dz.voicereader.core.view.indicator.MagicIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.ViewPagerHelper;
import com.iflytek.dz.voicereader.core.view.indicator.abs.CommonNavigatorAdapter;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.abs.IPagerTitleView;
import com.iflytek.dz.voicereader.core.view.indicator.indicator.LinePagerIndicator;
import com.iflytek.dz.voicereader.core.view.indicator.view.TabTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TjFragment extends BaseLazyLoadFragment implements View.OnClickListener, OnBannerListener,
        OnRefreshListener, ViewPager.OnPageChangeListener, ActionListener,
        OnRefreshLoadMoreListener {
    @BindView(R.id.tj_smart_refresh)
    SmartRefreshLayout mSmartRefresh;
    @BindView(R.id.tj_move_top)
    FrameLayout moveTop;
    @BindView(R.id.tj_magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.tj_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tj_scroll_view)
    ScrollView scrollView;

    /**
     * Not bound by annotation; found inside the header in initHeaderViews, so it is null until the
     * lazy load has run.
     */
    private Banner banner;
    private RelativeLayout advContent;

    @BindView(R.id.tj_header_layout)
    View header;
    /**
     * Assigned in initHeaderViews and read in initData, which is why those two must run in that
     * order.
     */
    LinearLayout videoRecyclerLayout;
    RecyclerView recyclerView;

    private VideoListAdapter videoAdapter;
    /**
     * Null until the first non-empty goods response; it is the list the adapter shows, and item
     * clicks index into it.
     */
    private List<HdkGoodsListDataBean.GoodsData> goodsList;

    /**
     * Set only from a non-empty parsed banner response, in the same order as bannerImages, so a
     * carousel position indexes both lists.
     */
    private List<BannerBean> banners;

    /**
     * Tab titles keyed 0..3; getCount of both TjPagerAdapter and TjTitleAdapter is its size, so it
     * must be filled before either adapter is attached.
     */
    private SparseArray<String> titles = new SparseArray<>();

    @Override
    protected void initData() {
        super.initData();

        // Refresh and load-more are both handled here: refresh reloads this screen's list and the
        // child pages, and load-more is delegated to the child pages.
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshListener(this);
        mSmartRefresh.setOnLoadMoreListener(this);

        // goodsList is still null on the first load, so the adapter starts empty and shows the
        // empty view until loadGoodsList supplies data.
        videoAdapter = new VideoListAdapter(R.layout.tj_main_video_list_item, goodsList);
        videoAdapter.setEmptyView(getEmptyView(videoRecyclerLayout));
        // Clicks go to itemClickListener, which reads goodsList at the clicked position.
        videoAdapter.setOnItemClickListener(itemClickListener);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(videoAdapter);

        showLoadingState(11, "");

        // Both requests are asynchronous; their callbacks update the goods list and the ad slot
        // whenever they return.
        loadGoodsList();

        loadAdvertisement();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void initHeaderViews() {
        super.initHeaderViews();

        ArcLayout arcLayout = (ArcLayout) findView(header, R.id.tj_head_arc_layout);
        // The arc is one seventh of the screen height, e.g. 1920 / 7 = 274 px with integer
        // division.
        int arcHeight = screenHeight / 7;
        arcLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, arcHeight));

        banner = (Banner) findView(header, R.id.tj_loop_banner);
        // The carousel is 95% of the screen width and 2.5 units tall; with screenWidth 1080 and
        // unitSize 100 that is 1026 x 250 px with 20 px top and bottom margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (screenWidth * 0.95), (int) (unitSize * 2.5));
        layoutParams.setMargins(0, unitSize / 5, 0, unitSize / 5);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        banner.setLayoutParams(layoutParams);
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        // bannerImages is still empty here; loadBanners fills the same list later and calls start
        // once data arrives.
        banner.setImages(bannerImages);
        banner.setOnBannerListener(this);
        loadBanners();

        // Shortcut icons are drawn at 0.8 units square, e.g. 80 px when unitSize is 100.
        int size = (int) (unitSize * 0.8);

        setTopIcon((TextView) findView(header, R.id.tj_ic_a), R.mipmap.ic_sec_a, size);
        setTopIcon((TextView) findView(header, R.id.tj_ic_b), R.mipmap.ic_sec_b, size);
        setTopIcon((TextView) findView(header, R.id.tj_ic_c), R.mipmap.ic_sec_c, size);
        setTopIcon((TextView) findView(header, R.id.tj_ic_d), R.mipmap.ic_sec_d, size);

        // The four tj_dy_* views get their click handler here, while the four tj_ic_* icons get
        // theirs inside setTopIcon; onClick dispatches all of them by id.
        findView(header, R.id.tj_dy_a).setOnClickListener(this);
        findView(header, R.id.tj_dy_b).setOnClickListener(this);
        findView(header, R.id.tj_dy_c).setOnClickListener(this);
        findView(header, R.id.tj_dy_d).setOnClickListener(this);

        advContent = (RelativeLayout) findView(header, R.id.tj_adv_content);

        ImageView logo = (ImageView) findView(header, R.id.tj_video_logo);
        // The video logo is 0.6 units square and the "more" arrow 0.6 of that, e.g. 60 px and 36
        // px when unitSize is 100.
        int secSize = (int) (unitSize * 0.6);
        logo.setLayoutParams(new RelativeLayout.LayoutParams(secSize, secSize));
        ImageView more = (ImageView) findView(header, R.id.tj_video_more_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (secSize * 0.6), (int) (secSize * 0.6));
        params.gravity = Gravity.CENTER_VERTICAL;
        more.setLayoutParams(params);

        findView(header, R.id.tj_video_more_layout).setOnClickListener(this);

        // These two must be found before initData builds the adapter and layout manager on them.
        videoRecyclerLayout = (LinearLayout) findView(header, R.id.tj_video_recycler_layout);
        recyclerView = (RecyclerView) findView(header, R.id.tj_video_recycler);

        // initTabs fills titles and attaches the pager and indicator, so the tab views exist
        // before any refresh or load-more reaches the child pages.
        initTabs();

    }

    /**
     * Sets the drawable as the text view's top compound drawable at size x size and makes the view
     * clickable through onClick.
     */
    private void setTopIcon(TextView textView, int res, int size) {
        Drawable drawable = getResources().getDrawable(res);
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have empty bounds and not appear.
        drawable.setBounds(0, 0, size, size);
        textView.setCompoundDrawablePadding(10);
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setOnClickListener(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Order matters: initHeaderViews finds the views that initData then configures.
        initListener();
        initHeaderViews();
        initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_tuijian;
    }

    @Override
    protected View getTopView() {
        return moveTop;
    }

    /**
     * position comes from the carousel, whose images were built from banners in the same order, so
     * it indexes banners directly. Each btype opens a different target; values outside 0 to 4 do
     * nothing.
     */
    @Override
    public void OnBannerClick(int position) {
        BannerBean bannerBean = banners.get(position);
        if (bannerBean == null) {
            return;
        }

        switch (bannerBean.getBtype()) {
            case 0:
                DisplayUtils.handleLink(getContext(), bannerBean.getLinks());
                break;

            case 1://跳转到商品详情
                String shopsJson = bannerBean.getShops();
                if (TextUtils.isEmpty(shopsJson)) {
                    return;
                }

                // The shop JSON is parsed and then serialized again, so DetailActivity receives
                // the "data" extra in WareBean's own JSON shape.
                WareBean shopsBean = JSON.parseObject(shopsJson, WareBean.class);
                if (shopsBean != null) {
                    Intent intent = new Intent(getContext(), DetailActivity.class);
                    intent.putExtra("data", JSON.toJSONString(shopsBean));
                    startActivity(intent);
                }

                break;

            case 2://打开列表
                Intent intent = new Intent(getContext(), BannerListActivity.class);
                // For this type the links field carries a section number, parsed as an int for
                // BannerListActivity.
                intent.putExtra("section", Integer.parseInt(bannerBean.getLinks()));
                intent.putExtra("title", bannerBean.getBname());
                startActivity(intent);
                break;

            case 3:
                String coupon = bannerBean.getLinks();
                if (!TextUtils.isEmpty(coupon)) {
                    DisplayUtils.handleLink(getContext(), coupon);
                }
                break;

            case 4://拼多多
                String url = bannerBean.getLinks();

                if (!TextUtils.isEmpty(url)) {
                    // If ShopNavigator reports the app installed, it opens the URL there;
                    // otherwise the URL opens in the in-app H5 page.
                    if (ShopNavigator.isAppInstalled(getContext())) {
                        ShopNavigator.openUrl(getActivity(), url);
                    } else {
                        Intent pddIntent = new Intent(getContext(), H5Activity.class);
                        pddIntent.putExtra("title", "拼多多");
                        pddIntent.putExtra("link", url);
                        startActivity(pddIntent);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Material shortcuts pass a fixed material id and a title string to MaterialActivity
        // through openMaterial; the other ids open their own activities.
        int id = v.getId();
        if (id == R.id.tj_ic_a) {
            openMaterial("3786", getString(R.string.tj_ic_ta));
        } else if (id == R.id.tj_ic_b) {
            openMaterial("9660", getString(R.string.tj_ic_tb));
        } else if (id == R.id.tj_ic_c) {
            startActivity(new Intent(getContext(), NineActivity.class));
        } else if (id == R.id.tj_dy_a) {
            openMaterial("4093", getString(R.string.tj_dy_ta));
        } else if (id == R.id.tj_dy_b) {
            openMaterial("4092", getString(R.string.tj_dy_tb));
        } else if (id == R.id.tj_dy_c) {
            startActivity(new Intent(getContext(), BabyActivity.class));
        } else if (id == R.id.tj_dy_d) {
            openMaterial("4094", getString(R.string.tj_dy_tc));
        } else if (id == R.id.tj_ic_d) {
            startActivity(new Intent(getContext(), MiaoshaActivity.class));
        } else if (id == R.id.tj_video_more_layout) {
            startActivity(new Intent(getContext(), VideoListActivity.class));
        }
    }

    /**
     * Called by a child page after a successful load-more; the spinner closes after a 1000 ms
     * delay. It runs once for each page that reports back.
     */
    @Override
    public void onSuccess() {
        mSmartRefresh.finishLoadMore(1000);
    }

    /**
     * Keeps one TjListFragment per tab position so refresh and load-more can reach every page
     * through getItem.
     */
    private class TjPagerAdapter extends FragmentPagerAdapter {

        private SparseArray<RxFragment> fragments = new SparseArray<>();

        public TjPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // getItem creates a page only the first time a position is asked for; later calls
            // return the cached instance.
            RxFragment rxFragment = fragments.get(position);
            if (rxFragment == null) {
                rxFragment = new TjListFragment(position);
                fragments.append(position, rxFragment);
            }

            return rxFragment;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // After the system recreates this screen the pager shows the pages it restored, not
            // the ones getItem made, so those are kept for refresh and load-more.
            RxFragment rxFragment = (RxFragment) super.instantiateItem(container, position);
            fragments.put(position, rxFragment);
            return rxFragment;
        }
    }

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
     * Builds one title per entry in titles and a red line indicator under the selected one.
     */
    private class TjTitleAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            TabTitleView titleView = new TabTitleView(context);
            titleView.setNormalColor(getResources().getColor(com.iflytek.dz.voicereader.cmp.R.color.black));
            titleView.setSelectedColor(Color.RED);
            titleView.setNormalSize(16);
            titleView.setSelectedSize(16);
            titleView.setSelectedStyle(Typeface.BOLD);
            titleView.setText(titles.get(index));
            // Tapping a title moves the pager, and ViewPagerHelper then keeps the indicator in
            // step.
            titleView.setOnClickListener(v -> {
                mViewPager.setCurrentItem(index);
            });
            titleView.setBackgroundColor(Color.TRANSPARENT);
            // Four titles share 96% of the screen width; with screenWidth 1080 this is (int)
            // 1036.8 = 1036, then 1036 / 4 = 259 px each, matching the indicator width set in
            // initTabs.
            int w = (int) (screenWidth * 0.96) / 4;
            titleView.setWidth(w);

            return titleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            LinePagerIndicator indicator = new LinePagerIndicator(context);
            indicator.setMode(1);
            indicator.setColors(Color.RED);
            indicator.setLineHeight(8f);
            indicator.setRoundRadius(3f);

            return indicator;
        }
    }

    private void initTabs() {

        // SparseArray.append with an existing key replaces the value, so running this again still
        // leaves four titles.
        titles.append(0, "好券推荐");
        titles.append(1, "今日热销");
        titles.append(2, "昨日榜单");
        titles.append(3, "实时爆款");

        scrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, unitSize));

        // The indicator is 96% of the screen wide and one unit tall, anchored to the bottom
        // centre.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.96), unitSize);
        layoutParams.setMargins(0, 0, 0, 5);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mIndicator.setLayoutParams(layoutParams);

        FragmentManager fragmentManager = getChildFragmentManager();

        // titles is already filled here, so getCount returns 4 when the pager first asks.
        pagerAdapter = new TjPagerAdapter(fragmentManager);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        titleAdapter = new TjTitleAdapter();
        commonNavigator.setAdapter(titleAdapter);

        mIndicator.setNavigator(commonNavigator);
        // Links pager scroll and selection to the indicator.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        mIndicator.selectPage(0);

        pagerAdapter.notifyDataSetChanged();
    }

    private TjTitleAdapter titleAdapter;
    private TjPagerAdapter pagerAdapter;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshChildFragments();
        loadGoodsList();
    }

    /**
     * Called by a child page when load-more fails; it closes the spinner after 1500 ms, marked as
     * failed and not as "no more data".
     */
    @Override
    public void onFailure() {
        mSmartRefresh.finishLoadMore(1500, false, false);
    }

    /**
     * getItem creates any page not yet cached, so every one of the four tabs is asked to load
     * more, each reporting back through onSuccess or onFailure.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TjListFragment listFragment = (TjListFragment) pagerAdapter.getItem(i);
            listFragment.loadMoreFromCallback(this, refreshLayout);
        }
    }

    /**
     * Opens MaterialActivity with the material id and title as the "mid" and "title" extras.
     */
    private void openMaterial(String mid, String title) {
        Intent intent = new Intent(getContext(), MaterialActivity.class);
        intent.putExtra("mid", mid);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    private void loadBanners() {
        AccountApi.requestBanners(new BeanResultCallback() {
            @Override
            public void onData(String data) {
                // A parse exception takes the failure path, like a failed request.
                try {
                    // Only a non-empty list replaces banners and the images. An empty or null
                    // result, or a parse exception, goes through onFailure with code -1.
                    List<BannerBean> beans = JSON.parseArray(data, BannerBean.class);
                    if (beans != null && beans.size() > 0) {
                        banners = beans;

                        // Rebuilds the shared image list in place, one image field per banner in
                        // order, so carousel positions keep matching banners.
                        if (bannerImages == null) {
                            bannerImages = new ArrayList<>();
                        } else {
                            bannerImages.clear();
                        }

                        for (BannerBean bannerBean : banners) {
                            bannerImages.add(bannerBean.getBicon());
                        }

                        banner.setImages(bannerImages);
                        banner.start();
                        // The refresh header is closed on both the success and failure paths.
                        mSmartRefresh.finishRefresh();
                    } else {
                        onFailure(-1, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                mSmartRefresh.finishRefresh();

                // The carousel is hidden only when no images were ever loaded; an earlier
                // successful set stays visible.
                if (bannerImages == null || bannerImages.size() <= 0) {
                    banner.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadAdvertisement() {

        // Ads load only when the switch value is exactly 1; any other value leaves the ad slot
        // empty.
        int adSwitch = DisplayUtils.getAdSwitch(getContext());
        if (adSwitch != 1) {
            return;
        }

        // The ad is requested at 94% of the screen width, e.g. 1015 px on a 1080 px screen.
        NativeAdLoader.getInstance(getActivity()).loadBannerAd(0, 1, (int) (screenWidth * 0.94), new AdCallback() {
            @Override
            public void onRendered(View adView) {
                super.onRendered(adView);

                // The callback can arrive at any time after the request, so the container is
                // checked before use. Old content is removed so only one ad view is shown.
                if (advContent != null) {
                    advContent.removeAllViews();
                    advContent.addView(adView);

                }
            }

            @Override
            public void onClose() {
                super.onClose();

                if (advContent != null) {
                    advContent.removeAllViews();
                }
            }
        });
    }

    private List<String> bannerImages = new ArrayList<>();

    private void loadGoodsList() {
        AccountApi.requestGoodsList(1, 2, new BeanResultCallback() {
            @Override
            public void onRawResponse(String raw) {
                try {
                    // Only a response with a non-empty data list replaces goodsList and the
                    // adapter's data.
                    HdkGoodsListDataBean dataBean = JSON.parseObject(raw, HdkGoodsListDataBean.class);
                    if (dataBean != null && dataBean.getData() != null && dataBean.getData().size() > 0) {
                        goodsList = dataBean.getData();
                        videoAdapter.setNewData(goodsList);
                    } else if (goodsList != null) {
                        // an empty response leaves the current list untouched
                        goodsList.size();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                // A failure keeps any list already shown. Only when nothing has loaded is the
                // adapter cleared, which brings up the empty view set in initData.
                if (goodsList != null && goodsList.size() > 0) {
                    return;
                }

                videoAdapter.setNewData(null);
            }
        });
    }

    /**
     * Each cached page, or one newly created by getItem, is asked to refresh with this fragment as
     * its listener.
     */
    private void refreshChildFragments() {
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TjListFragment listFragment = (TjListFragment) pagerAdapter.getItem(i);
            listFragment.refreshFromCallback(this);
        }
    }

    /**
     * position indexes goodsList, the same list passed to setNewData; the chosen item is sent to
     * VideoDetailActivity as JSON in the "data" extra.
     */
    OnItemClickListener itemClickListener = (adapter, view, position) -> {
        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
        intent.putExtra("data", JSON.toJSONString(goodsList.get(position)));
        startActivity(intent);
    };

    // 自定义加载
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // The carousel calls this once per entry of bannerImages. The entry's string form is
            // loaded with Glide and drawn with the rounded-corner transform.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().transform(new RoundedCornerTransform(context));
            com.bumptech.glide.Glide.with(context).load(path.toString()).apply(options).into(imageView);
        }
    }
}
