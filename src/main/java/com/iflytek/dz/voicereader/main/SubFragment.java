/*
 * Shows a paged two-column goods grid for one category, under a header that holds a banner ad slot
 * and a four-column subcategory grid. newInstance stores the category in the arguments. The
 * lazy-load hook then reads it, builds the header views and wires the adapters, which starts the
 * first request and the banner load. Refresh, load-more and subcategory taps all go through
 * loadBeans and share the page and selectedSubName fields, which response callbacks compare
 * against to drop stale results. Tapping a goods item opens either a coupon dialog with an express
 * ad or a detail activity, chosen by the detail-mode setting.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.R;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdCallback;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressLoadCallback;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.bean.HdkCat;
import com.iflytek.dz.voicereader.core.bean.HdkSubCat;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.callback.HdkCallback;
import com.iflytek.dz.voicereader.core.dialog.TaobaoCouponDialog;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.main.adapter.SubListAdapter;
import com.iflytek.dz.voicereader.main.adapter.SubcatAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Lazily loaded goods list for one category. It is also the subcategory grid's click listener and
 * the refresh layout's listener. onLoadMore keeps the current page so it appends; onRefresh
 * resets to page 1.
 */
public class SubFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    static public final String ARG_CATEGORY="cat";

    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;
    private HdkCat category;

    private LinearLayout headerLayout;
    private RelativeLayout adContainer;
    private RecyclerView subcatRecycler;

    /**
     * Next page to request. Each successful response increments it, and refresh or a subcategory
     * tap resets it to 1 so the next response replaces the list instead of appending.
     */
    private int page=1;
    /**
     * Empty means the main category is shown. A subcategory tap sets it, and response callbacks
     * compare against it.
     */
    private String selectedSubName="";
    private SubcatAdapter subcatAdapter;
    private List<HdkSubCat> subCats;

    private SubListAdapter listAdapter;
    /**
     * Set from the tapped item's shop type ("B" gives 1, anything else 0) and passed to the detail
     * activity.
     */
    private int shopType=0;
    /**
     * The same list reference is handed to listAdapter, so later pages appended with addAll appear
     * after notifyDataSetChanged.
     */
    private List<HdkBean> beans;
    /**
     * A new dialog is created for each tap in dialog mode, and adCallback always acts on the most
     * recent one.
     */
    private TaobaoCouponDialog detailHelper;
    /**
     * The position indexes beans directly. Any exception from the lookup or conversion is printed
     * and the tap is ignored.
     */
    private OnItemClickListener itemClickListener=(adapter, view, position) -> {
        try {
            if(beans==null)return;
            HdkBean bean= beans.get(position);
            shopType=bean.getShoptype().equals("B")?1:0;
            if (bean!=null){
                openBean(BeanConverter.toWareBean(bean));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    };

    private void loadBannerAd(){
        // Banners load only when the ad switch is exactly 1.
        if (DisplayUtils.getAdSwitch(getContext())!=1)return;

        NativeAdLoader.getInstance(getActivity()).loadBannerAd(1, 1, screenWidth, new AdCallback() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }

            @Override
            public void onClose() {
                super.onClose();
                // Closing empties and hides the slot, so the header collapses to the subcategory
                // grid.
                if (adContainer!=null){
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }

            }

            @Override
            public void onRendered(View ad) {
                super.onRendered(ad);
                if (adContainer!=null){
                    // Old views are removed first, so the container holds one ad at a time.
                    adContainer.removeAllViews();
                    adContainer.addView(ad);
                    adContainer.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Keeps the current page, already advanced by the last success, so the results are
        // appended.
        reloadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        reloadData();
    }

    /**
     * A rendered ad is placed into the current coupon dialog; dismissal or a render failure hands
     * off to the dialog's dismissAndHideLoading.
     */
    ExpressAdCallback adCallback=new ExpressAdCallback(){
        @Override
        protected void onRendered(View view) {
            super.onRendered(view);
            detailHelper.showAdView(view);
        }

        @Override
        protected void onDismissed() {
            super.onDismissed();
            detailHelper.dismissAndHideLoading();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            detailHelper.dismissAndHideLoading();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fg_sub;
    }

    @Override
    protected View getScrollTarget() {
        return moveTop;
    }

    private void reloadData() {
        // Without a chosen subcategory, loadBeans requests the main category name and cid.
        loadBeans(selectedSubName.isEmpty() ? null : selectedSubName);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        readArguments();
        initViews();
        setupAdapters();
    }

    @Override
    protected void setupAdapters() {
        super.setupAdapters();

        // subCats is null when no category argument was given.
        subcatAdapter=new SubcatAdapter(R.layout.sub_cat_item, subCats);
        subcatAdapter.setAnimationFirstOnly(true);
        subcatAdapter.setHeaderWithEmptyEnable(false);
        subcatAdapter.setOnItemClickListener(this);
        subcatRecycler.setHasFixedSize(true);
        subcatRecycler.setNestedScrollingEnabled(false);
        subcatRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        subcatRecycler.setAdapter(subcatAdapter);

        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);

        listAdapter=new SubListAdapter(R.layout.main_item, beans);
        listAdapter.setAnimationFirstOnly(true);
        listAdapter.setHeaderWithEmptyEnable(true);
        listAdapter.setHeaderView(headerLayout);
        listAdapter.setEmptyView(createEmptyView((ViewGroup)mSmartRefresh));

        listAdapter.setOnItemClickListener(itemClickListener);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(listAdapter);

        setEmptyState(11, "");
        // The first page request and the banner load start only after every view and adapter
        // exists.
        reloadData();
        loadBannerAd();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // newInstance stores the category under ARG_CATEGORY. Without arguments, category and subCats
        // stay null.
        if (getArguments()!=null)category=(HdkCat)getArguments().getSerializable(ARG_CATEGORY);

        if (category!=null){
            subCats=category.getList();
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        bindMoveTop(mRecycler);

        headerLayout=new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        adContainer=new RelativeLayout(getContext());
        // The ad container sits above the subcategory grid. Both are screen width and
        // WRAP_CONTENT high.
        headerLayout.addView(adContainer, new LinearLayout.LayoutParams(screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
        subcatRecycler=new RecyclerView(getContext());
        headerLayout.addView(subcatRecycler, new LinearLayout.LayoutParams(screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT));



    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Any tap, even on the already selected subcategory, resets paging and loads page 1, whose
        // response replaces the list.
        selectedSubName =subCats.get(position).getSonName();
        page = 1;
        loadBeans(selectedSubName);
    }

    private void loadBeans(String name) {
        // Subcategory requests send -1 as cid; only main-category requests carry the real cid.
        int cid = -1;
        // Without a sub-category name the main category is requested
        if (name==null) {
            name=category.getMainName();
            cid=category.getCid();
        }

        // A response for another page or subcategory than the current one is stale and dropped.
        final int requestedPage = page;
        final String requestedSub = selectedSubName;
        AccountApi.requestGoodsList(page, name,cid,new HdkCallback() {
            @Override
            public void onListSuccess(List<HdkBean> list) {
                super.onListSuccess(list);
                // Example: a page 2 load is in flight when a subcategory is tapped. page drops to
                // 1 and selectedSubName changes, so the page 2 response returns here and leaves
                // the list alone.
                if (requestedPage != page || !requestedSub.equals(selectedSubName)) return;
                try {

                    // A null or empty list goes through onFailure, which shows the empty state on
                    // page 1 and marks no more data on later pages.
                    if(list == null || list.size() <= 0) {
                        onFailure(-1, null);
                        return;
                    }
                    // fcode is tkmoney times 6.3, truncated by the long cast and then formatted.
                    // For example, "2.5" gives 15.75, which the cast makes 15. A non-numeric
                    // tkmoney throws and is handled by the catch below.
                    for (HdkBean b:list)b.setFcode(Float.parseFloat(DisplayUtils.formatNumber((long) (Float.parseFloat(b.getTkmoney())*6.3))));

                    if(page == 1) {
                        beans = list;
                        listAdapter.setNewData(beans);
                        // An empty first page turned load-more off; a filled one turns it back on.
                        mSmartRefresh.setEnableLoadMore(true);
                        mSmartRefresh.setNoMoreData(false);
                    } else {
                        beans.addAll(list);
                        listAdapter.notifyDataSetChanged();
                    }

                    // Both finish calls run whichever gesture started the request, which ends any
                    // active indicator.
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                    // The page advances only after a successful, non-stale response.
                    page++;
                } catch(Exception e) {
                    e.printStackTrace();
                    onFailure(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                super.onFailure(code, e);
                if (requestedPage != page || !requestedSub.equals(selectedSubName)) return;
                if(page == 1) {
                    // Clearing the data on a failed first page lets the empty view appear.
                    listAdapter.setNewData(null);

                    if(mSmartRefresh != null) {
                        mSmartRefresh.setEnableLoadMore(false);
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                    }
                    showEmptyState(0, 11, "没有找到您要的宝贝");
                } else
                {
                    // A failure on a later page keeps the items already loaded and stops further
                    // load-more.
                    mSmartRefresh.finishLoadMore();
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    private void openBean(WareBean wareBean) {
        // Detail mode 1 shows the coupon dialog; any other value opens DetailActivity.
        if (DisplayUtils.getDetailMode(getContext())==1){
            detailHelper = new TaobaoCouponDialog(getActivity(), wareBean);
            detailHelper.show();

            // With the ad switch at 0 the dialog stays shown without an ad.
            if (DisplayUtils.getAdSwitch(getContext())==0)return;

            // The ad is 80% of the screen width, so a 1080 px screen gives 864.
            ExpressAdLoader.getInstance(getActivity()).loadExpressAd(0, 1, (int) (screenWidth*0.8), new ExpressLoadCallback() {
                @Override
                protected void onLoaded(List<TTNativeExpressAd> ads) {
                    // Only the first loaded ad is shown.
                    if (ads==null || ads.size()<=0)return;
                    TTNativeExpressAd ad=ads.get(0);
                    if (ad==null)return;

                    ExpressAdLoader.getInstance(getActivity()).showExpressAd(ad, adCallback);
                }

                @Override
                protected void onLoadFailed() {

                }
            });
            return;
        }


        Intent i = new Intent(getActivity(), DetailActivity.class);
        // The ware bean travels as a JSON string, and 2019 serves as both the request-code extra
        // and the activity request code.
        i.putExtra("data", JSON.toJSONString(wareBean));
        i.putExtra("reqcode", 2019);
        i.putExtra("shop_type",shopType);
        startActivityForResult(i, 2019);
    }

    /**
     * The category is stored as a Serializable argument so readArguments can restore it when the
     * fragment lazily loads.
     */
    public static SubFragment newInstance(HdkCat category){
        SubFragment fragment=new SubFragment();
        Bundle args=new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }
}
