/*
 * Shows a paged two-column grid of recommended products with an optional native ad in the list
 * header, and opens a product's detail screen on tap. On the first lazy load, initView sizes the
 * spacer and builds the header container, and initData wires the adapter, refresh layout and grid,
 * then starts the first product request and the ad request. loadGuessList shares the page counter
 * and guessList with the refresh and load-more handlers: refresh resets the counter to 1, load
 * more reuses it, and only a non-empty response advances it.
 */
package com.iflytek.dz.voicereader.other;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.core.ad.AdCallback;
import com.iflytek.dz.voicereader.core.ad.NativeAdLoader;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.bean.GuessLikeBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 猜你喜欢页
 */
public class GuessFragment extends BaseLazyLoadFragment implements OnItemClickListener, OnRefreshLoadMoreListener {
    View holder;
    SmartRefreshLayout mSmartRefresh;
    RecyclerView mRecycler;
    FrameLayout moveTop;
    private GuessAdapter adapter;
    /**
     * Next page number to request: starts at 1, is reset to 1 on refresh and is incremented after
     * each non-empty response, e.g. two successful loads leave it at 3.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter; it is replaced by the parsed list on page 1 and
     * appended to on later pages.
     */
    private List<GuessLikeBean> guessList = new ArrayList<>();
    /**
     * Header container for the rendered ad view; it stays in the adapter even when no ad is shown.
     */
    private RelativeLayout headerLayout;

    @Override protected int getLayoutId() {
        return R.layout.fg_guess;
    }

    @Override protected void initView() {
        super.initView();
        setRecyclerView(mRecycler);
        // The height comes from the base class's holderHeight.
        holder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, holderHeight));
        headerLayout = new RelativeLayout(getContext());
        // A minimum height of 1 gives the header a nonzero size before any ad view is added to it.
        headerLayout.setMinimumHeight(1);
    }

    @Override protected void onLazyLoad() {
        super.onLazyLoad();
        // initData attaches the headerLayout that initView creates, so initView has to run before
        // initData.
        initEvent();
        initView();
        initData();
    }

    @Override public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Taps are ignored while the list is empty, and an entry whose conversion returns null
        // opens nothing.
        if (guessList != null && guessList.size() > 0) {
            WareBean bean = GuessLikeBean.parse(guessList.get(position));
            if (null != bean) {
                Intent intent = new Intent(getActivity(), DetailActivity.class);
                // The product goes over as a JSON string under "data", and 2019 is sent both as
                // the "reqcode" extra and as the request code.
                intent.putExtra("data", JSON.toJSONString(bean));
                intent.putExtra("reqcode", 2019);
                startActivityForResult(intent, 2019);
            }
        }
    }

    @Override protected View getMoveTopView() {
        return moveTop;
    }

    @Override protected void initData() {
        super.initData();
        adapter = new GuessAdapter(R.layout.page_guess_item, guessList);
        adapter.setAnimationFirstOnly(true);
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Keeps the header visible together with the empty view, so an ad can still show when no
        // products load.
        adapter.setHeaderWithEmptyEnable(true);
        adapter.setHeaderView(headerLayout);
        adapter.setEmptyView(getEmptyView((ViewGroup) mSmartRefresh));
        adapter.setOnItemClickListener(this);
        mSmartRefresh.setEnableRefresh(true);
        mSmartRefresh.setEnableLoadMore(true);
        mSmartRefresh.setOnRefreshLoadMoreListener(this);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        mRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecycler.addOnScrollListener(scrollListener);
        mRecycler.setAdapter(adapter);
        // The two requests run independently; the ad only fills the header and never touches
        // guessList.
        loadGuessList();
        loadAd();
    }

    @Override protected void initEvent() {
        super.initEvent();
    }

    /**
     * 信息流广告
     */
    private void loadAd() {
        // Ads load only when the switch value is exactly 1; any other value skips the request.
        if (DisplayUtils.getAdSwitch(getContext()) != 1) return;
        NativeAdLoader.getInstance(getActivity()).loadAd(1, contentWidth, new AdCallback() {
            @Override public void onRendered(View view) {
                super.onRendered(view);
                if (headerLayout != null) {
                    // Clearing first replaces any earlier ad, so the header holds at most one
                    // view.
                    headerLayout.removeAllViews();
                    headerLayout.addView(view);
                }
            }

            @Override public void onClose() {
                super.onClose();
                if (headerLayout != null) {
                    headerLayout.removeAllViews();
                }
            }
        });
    }

    /**
     * 商品列表
     */
    private void loadGuessList() {
        // Requests 30 items for the current value of page.
        AccountApi.getGuessLike(0, DisplayUtils.getRequestParam(getContext()), page, 30, new BeanResultCallback() {
            @Override public void onData(String result) {
                try {
                    List list = JSON.parseArray(result, GuessLikeBean.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 swaps in the new list, which covers both the first load and
                        // pull-to-refresh; later pages are appended and the grid is redrawn.
                        if (page == 1) {
                            guessList = list;
                            adapter.setNewData(guessList);
                        } else {
                            guessList.addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        // The counter advances only after data arrives, so an empty or failed
                        // response leaves it on the same page.
                        page++;
                    } else if (guessList != null && guessList.size() > 0) {
                        mSmartRefresh.finishLoadMoreWithNoMoreData();
                        mSmartRefresh.finishRefresh();
                    } else {
                        mSmartRefresh.finishRefresh();
                        mSmartRefresh.finishLoadMore();
                        showEmptyState(0, 11, "");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures take the same path as network errors, with a null call and id
                    // -1.
                    onError(null, e, -1);
                }
            }

            @Override public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // With items already shown, an error also ends load more as no-more-data; with
                // none shown, the empty state appears.
                if (guessList != null && guessList.size() > 0) {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                } else {
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                    showEmptyState(0, 11, "");
                }
            }
        });
    }

    @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadGuessList();
    }

    @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the response replace guessList instead of being appended to
        // it.
        page = 1;
        loadGuessList();
    }

}
