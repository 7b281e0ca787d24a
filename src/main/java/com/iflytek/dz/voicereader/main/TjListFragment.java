/*
 * Shows one rank list of products as a two-column grid and opens a product on tap. Type 0 fetches
 * a single unpaged list through RankApi.getRankList; any other type pages through
 * RankApi.getHdkRankList by pageIndex, replacing searchResults on page 1 and appending to it on
 * later pages. Lazy load, load-more, refresh and the two public callback entry points all route
 * through reloadData, after setting pageIndex. A tap shows a coupon dialog with an optional
 * express ad, or starts DetailActivity, depending on the detail mode.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdCallback;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressLoadCallback;
import com.iflytek.dz.voicereader.core.analytics.ErrorReporter;
import com.iflytek.dz.voicereader.core.api.RankApi;
import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.bean.HdkRankBean;
import com.iflytek.dz.voicereader.core.bean.RankBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.callback.ActionListener;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.dialog.TaobaoCouponDialog;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.UserInfoFetcher;
import com.iflytek.dz.voicereader.main.adapter.TjRankListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * initViews registers this fragment for load-more and item clicks.
 */
public class TjListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    /**
     * Request code passed to startActivityForResult when DetailActivity is opened.
     */
    private static final int TAOBAO_ACTION_REQUEST_CODE = 2019;

    RecyclerView searchRecyclerView;
    SmartRefreshLayout searchSwipLayout;
    FrameLayout baseActivityMoveTop;

    private TjRankListAdapter rankAdapter;

    private RefreshLayout refreshLayout;
    /**
     * 1-based page of the paged rank request; onLoadMore raises it before the call, and a failed
     * later page lowers it back.
     */
    private int pageIndex = 1;
    /**
     * Handed to the adapter in initViews and on each page-1 load; later pages are appended to it
     * in place, and onItemClick indexes it directly.
     */
    private List<SearchBean> searchResults = new ArrayList<>();
    /**
     * Latest coupon dialog; each tap in detail mode 1 replaces it, and adListener acts on
     * whichever dialog is current.
     */
    private TaobaoCouponDialog wareHelper;

    /**
     * -1 until the mapping constructor or saved arguments set it; 0 selects the single unpaged
     * rank list, and any other value selects the paged request.
     */
    private int rankType = -1;

    // The system recreates the page through this constructor; the rank type comes back from the
    // arguments set below.
    public TjListFragment() {
    }

    // Maps the tab position to the rank type sent with the request
    public TjListFragment(int rankType) {
        // Example: tab 1 sends type 2 and tab 2 sends type 3; positions outside 0 to 3 keep -1.
        switch (rankType) {
            case 0:
                this.rankType = 0;
                break;
            case 1:
                this.rankType = 2;
                break;
            case 3:
                this.rankType = 1;
                break;
            case 2:
                this.rankType = 3;
                break;
        }
        Bundle args = new Bundle();
        args.putInt("rankType", this.rankType);
        setArguments(args);
    }

    private void loadRankList() {
        // Always requests page 1; a non-empty answer replaces the whole list, and the empty status
        // is shown only if nothing was loaded before.
        RankApi.getRankList(1, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                try {
                    List<RankBean> rankBeans = JSON.parseArray(data, RankBean.class);
                    if (rankBeans != null && rankBeans.size() > 0) {
                        searchResults = BeanConverter.convertRankBeans(rankBeans);
                        rankAdapter.setNewData(searchResults);
                    } else if (searchResults == null || searchResults.size() <= 0) {
                        showStatus(0, 11, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse or conversion errors are handled as a failure with code -1.
                    onFailure(-1, e);
                }
            }

            @Override
            public void onFailure(int stateCode, Exception e) {
                // With data already on screen, a failure instead ends load-more and marks the list
                // complete, but only once a load-more has supplied the layout.
                if (searchResults == null || searchResults.size() <= 0) {
                    showStatus(0, 11, "");
                } else {
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    private void reloadData() {
        // For type 0 the first call, made while refreshLayout is still null and so before any
        // load-more, fetches the list; once onLoadMore has stored a layout, later calls only close
        // it as having no more data.
        if (rankType == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore(true);
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                loadRankList();
            }

        } else {
            loadHdkRankPage();

        }

    }


    private void loadHdkRankPage() {

        // The page sent is pageIndex as it stands, already raised by onLoadMore for later pages.
        RankApi.getHdkRankList(rankType, pageIndex, new BeanResultCallback() {
            @Override
            public void onData(String data) {
                super.onData(data);
                List<HdkRankBean> hdkRankBeans = JSON.parseArray(data, HdkRankBean.class);
                // A null parse result goes through onFailure, which also rolls a later page back.
                if (hdkRankBeans == null) {
                    onFailure(-1, null);
                    return;
                }
                List<SearchBean> searchBeans = BeanConverter.convertHdkRankBeans(hdkRankBeans);
                if (pageIndex == 1) {
                    // Page 1 replaces the list and hands it to the adapter, showing the empty
                    // status when it holds no items.
                    searchResults = searchBeans;

                    if (searchResults == null || searchResults.size() <= 0) {
                        showStatus(0, 11, "暂无数据");
                    }

                    rankAdapter.setNewData(searchResults);
                    rankAdapter.notifyDataSetChanged();
                } else {
                    if (hdkRankBeans != null && hdkRankBeans.size() > 0) {
                        // Later pages grow the list the adapter already holds, so a redraw is
                        // enough; an empty page adds nothing.
                        searchResults.addAll(searchBeans);
                        rankAdapter.notifyDataSetChanged();
                    }

                    searchSwipLayout.finishLoadMore();
                }
                // Load-more stays enabled only while pages come back non-empty; the first empty
                // page turns it off.
                if (hdkRankBeans != null && hdkRankBeans.size() > 0) {
                    searchSwipLayout.setEnableLoadMore(true);
                } else {
                    searchSwipLayout.setEnableLoadMore(false);
                }
            }

            @Override
            public void onFailure(int stateCode, Exception e) {
                super.onFailure(stateCode, e);

                // A failed later page ends load-more and is asked for again next time.
                if (pageIndex > 1) {
                    pageIndex--;
                    searchSwipLayout.finishLoadMore();
                } else if (searchResults == null || searchResults.size() <= 0) {
                    showStatus(0, 11, "暂无数据");
                }
            }
        });
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        reloadData();
    }

    /**
     * Click handler that the view binding attaches to the move-top view; it resets that view and
     * scrolls back to the first item.
     */
    public void onClicked(View view) {
        resetMoveTop();
        searchRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The position indexes searchResults directly, so it must match the adapter's list; null
        // items and items SearchBean.parse rejects are ignored.
        SearchBean searchBean = searchResults.get(position);
        if (searchBean == null) {
            return;
        }
        WareBean wareBean = SearchBean.parse(searchBean);
        if (wareBean == null) {
            return;
        }
        openWareDetail(wareBean);
        ErrorReporter.reportErrorSeries1300(1, wareBean.getSid());
    }


    @Override
    protected void initViews() {
        super.initViews();
        // Restores the type saved by the mapping constructor; without arguments the current value
        // is kept.
        if (getArguments() != null) rankType = getArguments().getInt("rankType", rankType);
        rankAdapter = new TjRankListAdapter(getActivity(), R.layout.tj_list_item, searchResults);
        rankAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        rankAdapter.setAnimationFirstOnly(true);
        rankAdapter.setOnItemClickListener(this);
        rankAdapter.setHeaderWithEmptyEnable(true);

        // Pull-to-refresh is off, so only the load-more gesture reaches this fragment from the
        // layout.
        searchSwipLayout.setEnableRefresh(false);
        searchSwipLayout.setEnableLoadMore(true);
        searchSwipLayout.setOnLoadMoreListener(this);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSmoothScrollbarEnabled(true);
        searchRecyclerView.setLayoutManager(layoutManager);

        searchRecyclerView.setAdapter(rankAdapter);
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fg_tj_data_list;
    }


    @Override
    protected View getMoveTopView() {
        return baseActivityMoveTop;
    }

    // Load more
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before loading so the paged request asks for the next one, and the
        // layout is kept for the type 0 path in reloadData.
        pageIndex++;
        this.refreshLayout = refreshLayout;
        reloadData();
    }

    // Refresh
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts paging from page 1 before reloading; for the paged type, the page-1 response
        // replaces the list.
        pageIndex = 1;
        reloadData();
    }

    /**
     * An exception from any call here, including onSuccess, ends in callback.onFailure.
     */
    public void refreshFromCallback(ActionListener callback) {
        try {
            // onSuccess is reported as soon as the request starts, not when its data arrives.
            if (UserInfoFetcher.isNetworkAvailable(getContext())) {
                pageIndex = 1;
                reloadData();
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }

    }

    /**
     * The callback argument is unused; nothing loads while the fragment is hidden or has no view,
     * such as a page the pager has not shown yet. The type 0 page always takes the call: it loads
     * nothing here and ends the layout, whichever page is shown.
     */
    public void loadMoreFromCallback(ActionListener callback, RefreshLayout refreshLayout) {
        if (rankType == 0 || getView() != null && !isHidden()) {
            onLoadMore(refreshLayout);
        }
    }

    /**
     * Forwards the ad's render and dismiss events to the current coupon dialog; it is passed to
     * showExpressAd only after openWareDetail has created that dialog.
     */
    ExpressAdCallback adListener = new ExpressAdCallback() {
        @Override
        protected void onRendered(View adView) {
            super.onRendered(adView);
            wareHelper.showAdView(adView);
        }

        @Override
        protected void onDismissed() {
            super.onDismissed();
            // Dismissal and a failed render both call the same dialog teardown.
            wareHelper.dismissAndHideLoading();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            wareHelper.dismissAndHideLoading();
        }
    };

    private void openWareDetail(WareBean bean) {
        int detailMode = DisplayUtils.getDetailMode(getContext());
        // Only detail mode 1 shows the coupon dialog with an ad; any other value opens
        // DetailActivity.
        if (detailMode == 1) {
            wareHelper = new TaobaoCouponDialog(getContext(), bean);
            wareHelper.show();
            int adSwitch = DisplayUtils.getAdSwitch(getContext());
            // Ad switch 0 skips the ad, leaving the dialog shown without one.
            if (adSwitch == 0) {
                return;
            }
            ExpressAdLoader expressAdLoader = ExpressAdLoader.getInstance(getActivity());
            // The ad width is 80 percent of screenWidth; for example, 1080 gives 864.
            expressAdLoader.loadExpressAd(0, 1, (int) (screenWidth * 0.8), new ExpressLoadCallback() {
                @Override
                protected void onLoaded(List<TTNativeExpressAd> ads) {
                    // Only the first loaded ad is shown; a null or empty list, or a null first ad,
                    // leaves the dialog without an ad.
                    if (ads != null && ads.size() > 0) {
                        TTNativeExpressAd ad = ads.get(0);
                        if (ad == null) {
                            return;
                        }
                        ExpressAdLoader.getInstance(getActivity()).showExpressAd(ad, adListener);
                    }
                }

                @Override
                protected void onLoadFailed() {

                }
            });

        } else {
            // Other modes open DetailActivity with the item's sid, fcode and mtype (sent as
            // shop_type), expecting a result under the request code.
            Intent intent = new Intent(getContext(), DetailActivity.class);
            intent.putExtra("sid", bean.getSid());
            intent.putExtra("fcode", bean.getFcode());
            intent.putExtra("shop_type", bean.getMtype());
            startActivityForResult(intent, TAOBAO_ACTION_REQUEST_CODE);
        }
    }

}
