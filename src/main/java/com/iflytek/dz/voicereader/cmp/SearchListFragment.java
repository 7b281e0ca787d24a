/*
 * Shows goods fetched through CouponConvertApi in a two-column grid, with paging, sort buttons and
 * a coupon-only switch. With searchType 0 a keyword search runs through doSearch against the
 * Platform.TB or Platform.PDD search. With searchType 1, loadByPlatform loads a category's
 * material list for TB, or a PDD search. Every request reads the shared page, keyword, sort and
 * coupon fields. Its callback replaces searchResults on page 1 or appends to it on later pages,
 * then turns load-more on or off. Control changes reset page to 1 before requesting, while
 * onLoadMore advances page first. Tapping a row opens a detail popup, with an optional express ad,
 * or DetailActivity.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.iflytek.dz.voicereader.cmp.adapter.SearchAdapter;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdCallback;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressAdLoader;
import com.iflytek.dz.voicereader.core.adv.csj.ExpressLoadCallback;
import com.iflytek.dz.voicereader.core.analytics.ErrorReporter;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.base.BaseFragment;
import com.iflytek.dz.voicereader.core.bean.MaterialBean;
import com.iflytek.dz.voicereader.core.bean.PinduoduoBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.constant.Platform;
import com.iflytek.dz.voicereader.core.dialog.TaobaoCouponDialog;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.SearchCallback;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.view.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own load-more, refresh, sort-button touch and grid item-click listener.
 */
public class SearchListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener,
        View.OnTouchListener, OnItemClickListener {
    /**
     * These view fields are filled by SearchListFragment_ViewBinding and set back to null by its
     * unbind().
     */
    RadioButton searchSortA;
    RadioButton searchSortB;
    RadioButton searchSortC;
    RadioGroup searchSortGroup;
    TextView searchSortCouponText;
    SwitchButton searchSortCouponBtn;
    LinearLayout searchSortLayout;
    RecyclerView searchRecyclerView;
    SmartRefreshLayout searchSwipLayout;
    FrameLayout baseActivityMoveTop;
    RelativeLayout sortCouponlayout;
    private SearchAdapter adapter;

    /**
     * Icons are indexed by the sort state kept in each sort button's tag: 0 is ic_sort_desc, 1 is
     * ic_sort_aesc and 2 is ic_sort_none, the neutral state set in layoutSortViews.
     */
    private static int[] sortIcons = new int[]{
            R.mipmap.ic_sort_desc,
            R.mipmap.ic_sort_aesc,
            R.mipmap.ic_sort_none
    };
    /**
     * The term asked for. doSearch copies it into currentKeyword, which is what the searches
     * actually send.
     */
    private String keyword;
    // 0 搜索页面， 1 首页json列表
    private int searchType;
    private int platform;
    private View emptyView;
    /**
     * Pages are 1-based. Callbacks read page to decide between replacing the rows (page 1) and
     * appending to them (page 2 and up).
     */
    private int page = 1;
    /**
     * resetAndReload restores keyword to this value for PDD.
     */
    private String initialKeyword;
    private int categoryId;
    /**
     * Only the TB search is sent sortSize and only the PDD search is sent sortType, so onTouch
     * always sets both together. The value 40 matches button A, and searchKeyword and
     * resetAndReload set it to 2.
     */
    private int sortSize = 40;
    // 商品类型 0 - 默认  3- 从低到高  4- 从高到低 5- 销量优先 6-销量落后
    private int sortType = 0;
    // 淘宝当前页面文字
    private String currentKeyword = "";
    /**
     * Given to the adapter in initAdapterAndList and replaced by each page-1 result. onItemClick
     * indexes it by grid position.
     */
    private List<SearchBean> searchResults= new ArrayList<>();
    /**
     * Static, so searchTaobao's one-second window is shared by every instance of this fragment.
     */
    private static long lastRequestTime;

    /**
     * A keyword received by onKeywordChanged while the fragment was hidden, applied later in
     * onHiddenChanged.
     */
    private String pendingKeyword;
    /**
     * The most recent dialog opened by openWareDetail. adListener draws the ad into it and
     * dismisses it.
     */
    private TaobaoCouponDialog warePopup;
    /**
     * Attached by the callbacks when a page comes back empty and more than 4 rows are already
     * shown.
     */
    private View footerView;

    private boolean onlyCoupon = false;
    /**
     * Re-runs the search from page 1 only when searchType is 0. Under searchType 1 only the flag
     * changes, and later searchPdd calls pick it up.
     */
    private SwitchButton.OnCheckedChangeListener couponSwitchListener =
            (button, checked) -> {
        onlyCoupon = checked;
        page = 1;
        if (searchType == 0) {
            if (platform == Platform.TB.getCode()) {
                searchTaobao();
            } else {
                searchPdd();
            }
        }
        if (searchSwipLayout != null) {
            searchRecyclerView.smoothScrollToPosition(0);
        }
    };

    /**
     * Only stores the arguments. No request is made until initLayout runs.
     */
    public SearchListFragment(String keyword,
                              int searchType,
                              int platform,
                              int categoryId,
                              String initialKeyword) {
        this.keyword = keyword;
        this.searchType = searchType;
        this.platform = platform;
        this.categoryId = categoryId;
        this.initialKeyword=initialKeyword;
    }

    /**
     * Asks for a page of 30 rows matching currentKeyword, with sortType, categoryId and
     * onlyCoupon.
     */
    private void searchPdd() {
        CouponConvertApi.searchPddGoods(this.currentKeyword,
                this.page,
                30,
                this.sortType, this.categoryId,
                this.onlyCoupon,
                new BeanResultCallback() {
                    @Override
                    public void onFailure(int errCode, Exception exception) {
                        super.onFailure(errCode, exception);
                        // A failure on the first page empties the grid and shows the empty view.
                        // On later pages the loaded rows stay and only finishLoadMore() is called.
                        if (page == 1) {
                            adapter.setNewData(null);
                            if (searchSwipLayout != null) {
                                searchSwipLayout.setEnableLoadMore(false);
                                searchSwipLayout.finishLoadMoreWithNoMoreData();
                            }
                            showEmptyView(0, 11, "没有找到您要的宝贝");
                        } else {
                            searchSwipLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onData(String data) {
                        super.onData(data);
                        // The rows are read from the "list" field. A null result goes to onFailure
                        // as code -1, so it is handled the same way as a failed request.
                        JSONObject jsonObject = JSON.parseObject(data);
                        String listData = jsonObject.getString("list");
                        List<PinduoduoBean> main = JSON.parseArray(listData,
                                PinduoduoBean.class);
                        if (main == null) {
                            onFailure(-1, null);
                            return;
                        }
                        List<SearchBean> beans =
                                BeanConverter.fromPddBeans(main);
                        // Page 1 replaces the list and shows the empty view if nothing came back.
                        if (page == 1) {
                            searchResults = beans;
                            if(null==searchResults ||
                                    searchResults.size()<=0){
                                showEmptyView(0, 11, "没有找到您要的宝贝");
                            }
                            adapter.setNewData(searchResults);
                        } else {
                            // A later page appends only non-empty results, but always calls
                            // finishLoadMore so the layout's loading state ends.
                            if (main != null && main.size() > 0) {
                                searchResults.addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                            searchSwipLayout.finishLoadMore();
                        }

                        // A non-empty page keeps load-more on. An empty one turns it off and shows
                        // the footer only past 4 rows: with 30 rows loaded and an empty page 2 the
                        // footer appears, while an empty page 1 removes it and leaves the empty
                        // view.
                        if (main != null && main.size() > 0) {
                            searchSwipLayout.setEnableLoadMore(true);
                        } else {
                            searchSwipLayout.setEnableLoadMore(false);
                            if (adapter.getData().size() > 4) {
                                //setFooterView
                                adapter.setFooterView(footerView);
                            } else {
                                //removeAllFooterView
                                adapter.removeAllFooterView();
                            }
                        }
                    }
                });
    }

    /**
     * Asks for a page of 30 rows matching currentKeyword, with sortSize and onlyCoupon. Unlike
     * searchPdd, this request takes neither sortType nor categoryId.
     */
    private void searchTaobao() {
        // A page-1 call within 1000 ms of the previous attempt is dropped and also restarts the
        // window. Calls at 0, 800, 1700 and 2800 ms: only 0 and 2800 run. A load-more page always
        // runs, since its caller has already advanced page and the layout waits for its answer.
        if (page == 1 && System.currentTimeMillis() - lastRequestTime <= 1000) {
            lastRequestTime = System.currentTimeMillis();
            return;
        }
        lastRequestTime = System.currentTimeMillis();
        CouponConvertApi.searchTaobaoGoods(this.currentKeyword,
                this.page,
                30,
                this.sortSize, this.onlyCoupon,
                new SearchCallback() {
                    @Override
                    public void onListSuccess(List<SearchBean> beans) {
                        // The callback delivers SearchBean rows directly, then follows the same
                        // page-1, append and load-more rules as searchPdd.
                        if (page == 1) {
                            searchResults = beans;
                            if(null==searchResults ||
                                    searchResults.size()<=0){
                                showEmptyView(0, 11, "没有找到您要的宝贝");
                            }
                            adapter.setNewData(searchResults);
                        } else {
                            if (beans != null && beans.size() > 0) {
                                searchResults.addAll(beans);
                                adapter.notifyDataSetChanged();
                            }
                            searchSwipLayout.finishLoadMore();
                        }

                        if (beans != null && beans.size() > 0) {
                            searchSwipLayout.setEnableLoadMore(true);
                        } else {
                            searchSwipLayout.setEnableLoadMore(false);
                            if(adapter.getData().size()>4){
                                //setFooterView
                                adapter.setFooterView(footerView);
                            } else {
                                //removeAllFooterView
                                adapter.removeAllFooterView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errCode, Exception exception) {
                        // The failure handling is the same as in searchPdd.
                        if (page == 1) {
                            adapter.setNewData(null);
                            if (searchSwipLayout != null) {
                                searchSwipLayout.setEnableLoadMore(false);
                                searchSwipLayout.finishLoadMoreWithNoMoreData();
                            }
                            showEmptyView(0, 11, "没有找到您要的宝贝");
                        } else {
                            searchSwipLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Loads a page of 30 rows for categoryId, sent as a string, and reads them from the raw
     * response's "data" object, "list" field.
     */
    private void loadMaterials() {
        CouponConvertApi.loadMaterialList(this.page, 30, this.categoryId + "", new BeanResultCallback() {
            @Override
            public void onRawResponse(String data) {
                JSONObject dataJson = JSON.parseObject(data);
                JSONObject jsonObject = dataJson.getJSONObject("data");
                // A response without a "data" object is treated as a failure with code 0.
                if (null == jsonObject) {
                    onFailure(0, null);
                    return;
                } else {
                    String listData = jsonObject.getString("list");
                    List<MaterialBean> main = JSON.parseArray(listData,
                            MaterialBean.class);

                    List<SearchBean> beans = BeanConverter.fromMaterialBeans(main);
                    if (page == 1) {
                        searchResults = beans;
                        if(null==searchResults || searchResults.size()<=0){
                            showEmptyView(0, 11, "没有找到您要的宝贝");
                        }

                        adapter.setNewData(searchResults);
                    } else {
                        if (main != null && main.size() > 0) {
                            searchResults.addAll(beans);
                            adapter.notifyDataSetChanged();
                        }
                        searchSwipLayout.finishLoadMore();
                    }

                    if (main != null && main.size() > 0) {
                        searchSwipLayout.setEnableLoadMore(true);
                    } else {
                        searchSwipLayout.setEnableLoadMore(false);
                        if(adapter.getData().size()>4){
                            //setFooterView
                            adapter.setFooterView(footerView);
                        } else {
                            //removeAllFooterView
                            adapter.removeAllFooterView();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errCode, Exception exception) {
                super.onFailure(errCode, exception);
                // Unlike the search failures, a failure on page 1 leaves the load-more setting as
                // it was.
                if (page == 1) {
                    adapter.setNewData(null);
                    showEmptyView(0, 11, "没有找到您要的宝贝");
                } else {
                    if (searchSwipLayout != null)
                        searchSwipLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Clears the rows and returns to page 1 with sortSize 2. PDD searches again with
     * initialKeyword through doSearch, and the other platforms reload through loadByPlatform, so
     * TB loads materials.
     */
    public void resetAndReload() {
        page = 1;
        sortSize = 2;
        if (searchResults != null) {
            searchResults.clear();
        }
        if (this.adapter != null) {
            this.adapter.setNewData(null);
        }
        if(this.platform==Platform.PDD.getCode()){
            this.keyword = initialKeyword;
            doSearch();
        }else{
            loadByPlatform();
        }
    }

    /**
     * Bound to the move-top button by the view binding. It runs the base class handler, then
     * scrolls the grid back to its first row.
     */
    public void onClicked(View v) {
        onMoveTopClicked();
        searchRecyclerView.smoothScrollToPosition(0);
    }


    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Applies only when the fragment becomes visible and the stored keyword differs from the
        // current one. After a successful searchKeyword, keyword equals pendingKeyword, so the
        // next re-show skips it. searchType is set to 0 afterwards so that later load-more calls
        // go through doSearch.
        if (!isHidden) {
            if (pendingKeyword != null && !pendingKeyword.equals(keyword)){
                searchKeyword(pendingKeyword);
                searchType = 0;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search_data_list;
    }

    /**
     * Hands the move-top button to BaseFragment.
     */
    @Override
    protected View getScrollTopView() {
        return baseActivityMoveTop;
    }

    @Override
    protected void initAdapterAndList() {
        super.initAdapterAndList();

        // The adapter is built on searchResults, so the list and the grid start from the same
        // rows.
        this.adapter = new SearchAdapter(getActivity(), R.layout.layout_srh_list_item, this.searchResults);
        this.adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        this.adapter.setAnimationFirstOnly(true);
        this.adapter.setOnItemClickListener(this);
        // With this set, the empty view can appear together with a header. It receives whatever
        // emptyView holds at this point; that field is assigned in initLayout.
        this.adapter.setHeaderWithEmptyEnable(true);
        this.adapter.setEmptyView(emptyView);

        // Pull-to-refresh stays off. Load-more is switched on only once a callback receives a
        // non-empty page.
        this.searchSwipLayout.setEnableRefresh(false);
        this.searchSwipLayout.setEnableLoadMore(false);
        this.searchSwipLayout.setOnLoadMoreListener(this);

        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        searchRecyclerView.addOnScrollListener(scrollListener);
        searchRecyclerView.setAdapter(this.adapter);
    }

    @Override
    protected void onInitData() {
        super.onInitData();
    }

    @Override
    protected void initLayout() {
        super.initLayout();
        // The empty view is created for the grid's parent. The footer is inflated without a parent
        // and attached later by the callbacks.
        emptyView = createEmptyView((ViewGroup) searchRecyclerView.getParent());
        footerView = getLayoutInflater().inflate(R.layout.layout_base_footer, null);
        // The sort row height is four fifths of unitSize, for example 80 px when unitSize is 100.
        int height = unitSize * 4 / 5;

        // A keyword search gets the sort row and starts immediately. Other types hide the sort row
        // and load by platform.
        if (searchType == 0) {
            layoutSortViews(height);
            searchKeyword(keyword);
        } else {
            hideSortViews(false);
            loadByPlatform();
        }
    }

    /**
     * Hides both the coupon row and the sort group.
     */
    public void hideSortViews(boolean showCoupon) {

        sortCouponlayout.setVisibility(View.GONE);
        searchSortGroup.setVisibility(View.GONE);
    }

    /**
     * Any platform code other than TB or PDD starts no request.
     */
    private void loadByPlatform() {
        if (this.platform == Platform.TB.getCode()) {
            this.loadMaterials();
        } else if (this.platform == Platform.PDD.getCode()) {
            this.searchPdd();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press, the icon of the checked button B or C is reset to neutral; checkedButton stays
        // null for A, which setSortIcon ignores. The button's tag is left unchanged.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int id = searchSortGroup.getCheckedRadioButtonId();
            RadioButton checkedButton = null;
            if (id == R.id.search_rlt_data_sort_b) {
                checkedButton = searchSortB;
            } else if (id == R.id.search_rlt_data_sort_c) {
                checkedButton = searchSortC;
            }
            setSortIcon(checkedButton, 2);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int id = v.getId();
            // The cast needs an Integer tag, which layoutSortViews gives to all three sort
            // buttons.
            int tag = (int) v.getTag();
            if (id == R.id.search_rlt_data_sort_a) {
                this.sortSize = 40;
                this.sortType = 0;
            } else if (id == R.id.search_rlt_data_sort_b) {
                // Button B cycles by tag. From the first tap at tag 2, it goes to sortSize 20,
                // sortType 4 and tag 0. The next tap goes to 21, 3 and tag 1, then back to 20 and
                // 4. Button C does the same with 10/6 and 11/5.
                if (tag == 2 || tag == 1) {
                    this.sortSize = 20;
                    this.sortType = 4;
                    v.setTag(0);
                    setSortIcon(v, 0);
                } else {
                    this.sortSize = 21;
                    this.sortType = 3;
                    v.setTag(1);
                    setSortIcon(v, 1);
                }
            } else if (id == R.id.search_rlt_data_sort_c) {
                if (tag == 2 || tag == 1) {
                    this.sortSize = 10;
                    this.sortType = 6;
                    v.setTag(0);
                    setSortIcon(v, 0);
                } else {
                    this.sortSize = 11;
                    this.sortType = 5;
                    v.setTag(1);
                    setSortIcon(v, 1);
                }
            }

            // Any sort change restarts at page 1, searching by platform for type 0 or reloading by
            // platform otherwise.
            this.page = 1;
            if (this.searchType == 0) {
                if (this.platform == Platform.TB.getCode()) {
                    searchTaobao();
                } else {
                    searchPdd();
                }
            }else{
                this.loadByPlatform();
            }
            if (searchSwipLayout != null) {
                searchRecyclerView.smoothScrollToPosition(0);
            }
        }
        // Returning false lets the RadioButton handle the touch as well, so it still becomes
        // checked.
        return false;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View
            view, int position) {
        // The position indexes searchResults directly. A null bean, or one SearchBean.parse cannot
        // turn into a WareBean, is ignored.
        SearchBean bean = searchResults.get(position);
        if (bean == null) {
            return;
        }

        // Only a bean that converts to a WareBean opens a detail view. Its sid is reported after
        // the detail is opened.
        WareBean wareBean = SearchBean.parse(bean);

        if (wareBean == null) {
            return;
        }
        openWareDetail(wareBean);
        ErrorReporter.reportErrorSeries1300(1,wareBean.getSid());
    }

    public void layoutSortViews(int height) {
        // For example, with unitSize 100 the margin is 50, the icons are 33 px and the coupon
        // switch is 110 by 60 px.
        int margin = this.unitSize / 2;
        RadioGroup.LayoutParams sortParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, height);
        sortParams.setMargins(margin, 0, margin, 0);
        searchSortA.setLayoutParams(sortParams);
        searchSortA.setText("综合");
        // Button A's tag is only ever cast, never compared. B and C start at 2, the neutral state
        // onTouch expects.
        searchSortA.setTag(-1);
        searchSortA.setOnTouchListener(this);
        searchSortB.setLayoutParams(sortParams);
        searchSortB.setText("价格");
        searchSortB.setTag(2);
        searchSortB.setOnTouchListener(this);
        setSortIcon(searchSortB, 2);

        searchSortC.setLayoutParams(sortParams);
        searchSortC.setText("销量");
        searchSortC.setTag(2);
        searchSortC.setOnTouchListener(this);
        setSortIcon(searchSortC, 2);

        RelativeLayout.LayoutParams couponParams = new RelativeLayout.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, height);
        couponParams.setMargins(margin, 0, 0, 0);
        searchSortCouponText.setLayoutParams(couponParams);
        Drawable couponIcon = getResources().getDrawable(R.mipmap.ic_has_coupon);
        couponIcon.setBounds(0, 0, unitSize / 3, unitSize / 3);
        searchSortCouponText.setCompoundDrawables(couponIcon, null, null, null);
        searchSortCouponText.setCompoundDrawablePadding(10);
        searchSortCouponText.setText("仅显示有券商品");

        int switchWidth = (int) (1.1 * unitSize);
        int switchHeight = (int) (0.6 * unitSize);
        couponParams = new RelativeLayout.LayoutParams(switchWidth, switchHeight);
        couponParams.addRule(RelativeLayout.CENTER_VERTICAL);
        couponParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        couponParams.setMargins(0, 0, margin, 0);
        searchSortCouponBtn.setLayoutParams(couponParams);
        // The coupon switch listener is attached only here, so it is active only after this layout
        // has run.
        searchSortCouponBtn.setOnCheckedChangeListener(couponSwitchListener);

        onSortViewsLaidOut();

        // A list of type 1 laid out here reloads immediately through resetAndReload.
        if (this.searchType == 1) {
            resetAndReload();
        }
    }

    private void setSortIcon(View view, int index) {
        // A null view, such as when no B or C button is checked, is ignored. A view that is not a
        // RadioButton or an index outside 0 to 2 is caught and printed.
        if (view == null)
            return;
        try {
            RadioButton button = (RadioButton) view;
            Drawable icon = getResources().getDrawable(sortIcons[index]);
            icon.setBounds(0, 0, unitSize / 3, unitSize / 3);
            button.setCompoundDrawablePadding(5);
            button.setCompoundDrawables(null, null, icon, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onKeywordChanged(String keyword) {
        // Empty keywords and repeats of the current keyword are ignored. A visible fragment
        // searches at once; a hidden one keeps the keyword for onHiddenChanged.
        if (TextUtils.isEmpty(keyword) || keyword.equals(this.keyword)) {
            return;
        }

        if (!isHidden()) {
            searchKeyword(keyword);
            searchType = 0;
        }else{
            pendingKeyword = keyword;
        }
    }

    /**
     * 搜索方式不同： type 0 按拼多多淘宝两个来
     * type 1 首页json方式
     *
     * @param keyword
     */
    public void searchKeyword(String keyword) {
        // A keyword made only of spaces is rejected too: "  " becomes "" after replace, so the
        // toast is shown. sortSize is reset to 2 below, while sortType and the sort buttons' tags
        // keep their values.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.replace(" ", ""))) {
            DisplayUtils.showToast("请输入要搜索的商品名称");
            return;
        }
        page = 1;
        sortSize = 2;
        if (searchResults != null) {
            searchResults.clear();
        }
        if (this.adapter != null) {
            this.adapter.setNewData(null);
        }
        this.keyword = keyword;
        doSearch();
    }

    private void doSearch() {
        // A new keyword restarts at page 1. A repeated one keeps the current page, which is how
        // onLoadMore's page number reaches the search.
        if (!this.currentKeyword.equals(this.keyword)) {
            // new results
            this.currentKeyword = this.keyword;
            this.page = 1;
        }
        if (this.platform == Platform.TB.getCode()) {
            this.searchTaobao();
        } else {
            this.searchPdd();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, so the callbacks see a page above 1 and append.
        this.page += 1;
        if (searchType == 1) {
            loadByPlatform();
        } else {
            doSearch();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Restarts at page 1 through doSearch, which always uses the keyword search.
        this.page = 1;
        doSearch();
    }

    private void openWareDetail(WareBean wareBean) {
        int type = DisplayUtils.getDetailMode(getContext());

        // Detail mode 1 opens a popup over the list. Any other mode starts DetailActivity for a
        // result with request code 2019, passing sid, fcode and shop_type.
        if (type == 1) {
            final TaobaoCouponDialog dialog = new TaobaoCouponDialog(getContext(),
                    wareBean);
            this.warePopup = dialog;
            dialog.show();
            // With the ad switch at 0, the popup is shown without an ad.
            if (DisplayUtils.getAdSwitch(getContext()) == 0)
                return;
            // The ad is requested at 80 percent of the screen width, for example 864 px on a 1080
            // px screen. Only the first non-null ad returned is shown.
            ExpressAdLoader.getInstance(getActivity())
                    .loadExpressAd(0, 1,
                            (int) (this.screenWidth * 0.8),
                            new ExpressLoadCallback() {
                                @Override
                                protected void onLoaded(List<TTNativeExpressAd> ads) {
                                    if (ads != null && ads.size() > 0) {
                                        TTNativeExpressAd ad = ads.get(0);
                                        if (null == ad) {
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
            Intent intent = new Intent(getContext(),
                    DetailActivity.class);
            intent.putExtra("sid", wareBean.getSid());
            intent.putExtra("fcode", wareBean.getFcode());
            intent.putExtra("shop_type", wareBean.getMtype());
            startActivityForResult(intent, 2019);
        }
    }

    /**
     * Routes ad events to warePopup. A rendered ad goes into the dialog, and a dismissal or a
     * render failure closes it and hides its loading state.
     */
    ExpressAdCallback adListener = new ExpressAdCallback() {
        @Override
        protected void onRendered(View adView) {
            super.onRendered(adView);
            warePopup.showAdView(adView);
        }

        @Override
        protected void onDismissed() {
            super.onDismissed();
            warePopup.dismissAndHideLoading();
        }

        @Override
        protected void onRenderFailed() {
            super.onRenderFailed();
            warePopup.dismissAndHideLoading();
        }
    };
}
