/*
 * Shows one category's paged list of ZtkBean items in a RecyclerView inside a SmartRefreshLayout.
 * Work starts in onLazyLoad, which reads the "index" argument, binds the list and then runs
 * initData, which builds the adapter, adds an ad header for category "0" only and loads the first
 * page. pageNumber is shared state: refresh resets it to 1, each non-empty page advances it, and
 * onData uses it to choose between replacing and appending. A tapped item opens either a coupon
 * dialog with an express ad or DetailActivity, depending on the detail mode.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdCallback;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressLoadCallback;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.ZtkBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.dialog.TaobaoCouponDialog;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.main.adapter.NineAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import okhttp3.Call;

public class NineSubFragment
        extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {

    SmartRefreshLayout mRefreshLayout;

    RecyclerView mRecyclerView;

    FrameLayout moveTop;

    /**
     * Null until the first page arrives, then replaced on page 1 and appended to on later pages.
     */
    private List<ZtkBean> ztkList;
    private NineAdapter adapter;

    /**
     * Next page to request. After pages 1 and 2 load it is 3, so load more asks for page 3.
     */
    private int pageNumber = 1;
    /**
     * Stays "0" unless readArguments replaces it, for example index 2 becomes "2". It is sent to
     * the list request and decides the ad header.
     */
    private String categoryIndex = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fg_nine_sub;
    }

    @Override
    protected View getScrollTarget() {
        return moveTop;
    }

    @Override
    protected void initData() {
        super.initData();

        // ztkList is still empty here. Rows arrive later through setNewData or appends.
        adapter = new NineAdapter(R.layout.page_nine_item, ztkList);
        adapter.setAnimationFirstOnly(true);
        // Lets the ad header stay visible while the empty view shows.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setEmptyView(createEmptyView((ViewGroup) mRefreshLayout));
        adapter.setOnItemClickListener(this);

        // Only the first category gets an ad header above the list
        if (categoryIndex.equals("0")) {
            headerContainer = new RelativeLayout(getContext());
            headerContainer.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.setMargins(20, 20, 20, 0);
            headerContainer.setLayoutParams(p);
            adapter.setHeaderView(headerContainer);
            // The header container is attached before the ad loads, so the render callback has
            // somewhere to put the banner.
            loadAd();
        }

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(scrollListener);
        mRecyclerView.setAdapter(adapter);

        showPageState(11, "");
        loadList();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Order matters: categoryIndex must be set before initData checks it for the header and
        // sends it with the request.
        readArguments();
        initViews();
        initData();
    }

    @Override
    protected void readArguments() {
        super.readArguments();

        if (getArguments() != null) {
            // A missing "index" falls back to 0, giving "0".
            categoryIndex = getArguments().getInt("index", 0) + "";
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        bindRecyclerView(mRecyclerView);
    }

    public static NineSubFragment newInstance(int index) {
        NineSubFragment fragment = new NineSubFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to page 1, so the next onData replaces the list instead of appending.
        pageNumber = 1;
        loadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests whatever pageNumber holds, which was advanced by the last non-empty page.
        loadList();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> clickedAdapter, @NonNull View view, int position) {
        if (ztkList != null && ztkList.size() > 0) {
            // Items that ZtkBean.parse cannot turn into a WareBean are ignored.
            WareBean bean = ZtkBean.parse(ztkList.get(position));
            if (bean != null) {
                openDetail(bean);
            }
        }
    }

    private RelativeLayout headerContainer;

    private void loadAd() {
        // Banners load only when the ad switch is exactly 1.
        if (DisplayUtils.getAdSwitch(getContext()) != 1) return;
        NativeAdLoader.getInstance(getActivity()).loadBannerAd(1,
                1, contentWidth, new AdCallback() {
                    @Override
                    public void onRendered(View view) {
                        super.onRendered(view);
                        if (headerContainer != null) {
                            // Clearing first keeps at most one banner in the header, and onClose
                            // empties it again.
                            headerContainer.removeAllViews();
                            headerContainer.addView(view);
                        }
                    }

                    @Override
                    public void onClose() {
                        super.onClose();
                        if (headerContainer != null) {
                            headerContainer.removeAllViews();
                        }
                    }
                });
    }

    private void loadList() {
        // Requests 30 items per page for this category.
        AccountApi.getNineList(pageNumber, 30, categoryIndex, new BeanResultCallback() {
            @Override
            public void onData(String jsonStr) {
                try {
                    List<ZtkBean> list = JSON.parseArray(jsonStr,
                            ZtkBean.class);
                    if (list != null && list.size() > 0) {
                        if (pageNumber == 1) { // 刷新
                            ztkList = list;
                            adapter.setNewData(ztkList);
                        } else { // 加载更多
                            ztkList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        if (ztkList == null || ztkList.size() <= 0) {
                            onError(null, null, -1);
                            return;
                        }
                        // Only a non-empty page advances the counter, so after an empty response
                        // the next load more asks for the same page again.
                        pageNumber++;
                    }
                    // Both indicators are stopped whatever the result, because either a refresh or
                    // a load more may have started this request.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(null, e, -1);
                }
            }

            @Override
            public void onFailure(int code, Exception e) {
                try {
                    // The page state changes only when nothing is shown yet. On failure, items
                    // already in the list stay visible.
                    if (ztkList == null || ztkList.size() <= 0) {
                        NineSubFragment.this.changePageState(0, 11, "");
                    }
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                } catch (Exception e2) { }
            }
        });
    }

    private TaobaoCouponDialog detailLoader;

    private void openDetail(WareBean bean) {
        // Detail mode 1 opens a coupon dialog in place; any other value opens DetailActivity.
        if (DisplayUtils.getDetailMode(getContext()) == 1) {
            detailLoader = new TaobaoCouponDialog(getActivity(), bean);
            detailLoader.show();
            // Only switch value 0 skips the ad here, while the header banner needs exactly 1.
            if (DisplayUtils.getAdSwitch(getContext()) == 0) return;
            // The ad is 80 percent of the content width, for example 800 when contentWidth is
            // 1000.
            ExpressAdLoader.getInstance(getActivity()).loadExpressAd(0, 1,
                    (int) (contentWidth * 0.8),
                    new ExpressLoadCallback() {
                        @Override
                        protected void onLoaded(List<TTNativeExpressAd> list) {
                            if (list != null && list.size() > 0) {
                                // Only the first returned ad is shown.
                                TTNativeExpressAd ad = list.get(0);
                                if (ad == null) return;
                                ExpressAdLoader.getInstance(getActivity()).showExpressAd(ad, adListener);
                            }
                        }

                        @Override
                        protected void onLoadFailed() { }
                    });
        } else {
            Intent intent = new Intent(getActivity(), DetailActivity.class);
            // The bean goes across as a JSON string, and 2019 serves both as an extra and as the
            // request code.
            intent.putExtra("data", JSON.toJSONString(bean));
            intent.putExtra("reqcode", 2019);
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * Works on detailLoader, which each dialog-mode openDetail call replaces, so it targets the
     * dialog opened last.
     */
    ExpressAdCallback adListener = new ExpressAdCallback() {
        @Override
        protected void onRendered(View view) {
            super.onRendered(view);
            detailLoader.showAdView(view);
        }

        @Override
        protected void onDismissed() {
            super.onDismissed();
            // A dismissed ad and a failed render both close the dialog and its loading state.
            detailLoader.dismissAndHideLoading();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            detailLoader.dismissAndHideLoading();
        }
    };
}
