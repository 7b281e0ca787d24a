/*
 * Shows a refreshable two-column grid of wares for one section, under a colored header with a back
 * button and a title. readIntent picks the section and title. initView builds the header, the grid
 * layout, the empty view and the footer. setupAdapter then relies on that empty view and footer,
 * wires GridAdapter and starts the first load. loadData fetches the wares through AccountApi,
 * parses the JSON into WareBean objects and replaces the adapter data, and pull to refresh reruns
 * it. Tapping a child view of a grid item opens DetailActivity with that ware.
 */
package com.iflytek.dz.voicereader.cmp;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.iflytek.dz.voicereader.cmp.adapter.GridAdapter;
import com.iflytek.dz.voicereader.core.analytics.ErrorReporter;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseActivity;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.view.DrawableSpan;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class BannerListActivity extends BaseActivity implements
    OnItemChildClickListener, OnRefreshListener {

  /**
   * These view fields are package-private so BannerListActivity_ViewBinding can assign them
   * directly.
   */
  View mHolder;
  LinearLayout mTitleLayout;
  TextView mBack;
  ImageView mTitleImg;
  TextView mTitleText;
  SmartRefreshLayout mRefreshLayout;
  RecyclerView mRecyclerView;
  FrameLayout moveTopLayout;

  private GridAdapter adapter;
  /**
   * Section id sent to fetchWares. It is 15 unless the intent carries another value.
   */
  private int section = 15;
  private String title;
  /**
   * Holds the last non-empty result. A refresh that returns nothing leaves it unchanged, so the
   * grid keeps showing the old data.
   */
  private List<WareBean> wares;

  private View emptyView;
  private View footerView;

  /**
   * A color resource id, not a color value. setupHeader resolves it with getColor.
   */
  private int bgColor = R.color.yellowb;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_banner_list;
  }

  /**
   * Click handler for the back button and the move-to-top layout, which is wired by the view
   * binding.
   */
  public void OnClicked(View view) {
    int id = view.getId();
    if (id == R.id.banner_list_back) {
      finish();
    } else if (id == R.id.banner_list_move_top) {
      resetMoveTop();
      mRecyclerView.smoothScrollToPosition(0);
    }
  }

  @Override
  protected void readIntent() {
    super.readIntent();
    // An empty or missing title falls back to a fixed default, while a missing section keeps 15.
    if (getIntent() != null) {
      section = getIntent().getIntExtra("section", 15);
      title = getIntent().getStringExtra("title");
      if (TextUtils.isEmpty(title)) {
        title = "好物推荐";
      }
    }
  }

  @Override
  protected void initView() {
    super.initView();
    setupHeader();

    mRecyclerView.setHasFixedSize(true);
    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
    mRecyclerView.setLayoutManager(layoutManager);

    // The empty view is created for the recycler's parent here, and setupAdapter later hands it to
    // the adapter, so initView must run first.
    emptyView = createEmptyView((ViewGroup) mRecyclerView.getParent());
    showState(11, "");

    footerView = createFooterView();
    initMoveTop();
  }

  private void setupHeader() {
    mHolder.setLayoutParams(new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
    mHolder.setBackgroundColor(getResources().getColor(bgColor));
    mTitleLayout.setBackgroundColor(getResources().getColor(bgColor));

    // Sizes derive from the title height. For example, titleHeight 150 gives backIconSize 50: a
    // 50x50 icon with padding left 55, top and bottom 12, right 25.
    int backIconSize = titleHeight / 3;
    // The span covers indices 0 to 6, which is all six characters of this placeholder text, and
    // draws the back icon with them.
    SpannableString backLabel = new SpannableString("[icon]");
    Drawable drawable = getResources().getDrawable(R.mipmap.ic_back);
    drawable.setBounds(0, 0, backIconSize, backIconSize);
    backLabel.setSpan(new DrawableSpan(drawable), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    mBack.setText(backLabel);
    GradientDrawable grad = new GradientDrawable();
    grad.setColor(Color.BLACK);
    // An alpha of 100 out of 255 makes the black backdrop translucent.
    grad.setAlpha(100);
    // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left corners,
    // so only the right-hand corners are rounded, each by backIconSize.
    grad.setCornerRadii(new float[] { 0, 0, backIconSize, backIconSize, backIconSize, backIconSize, 0, 0 });
    mBack.setBackground(grad);
    mBack.setPadding((int) (backIconSize * 1.1), backIconSize / 4, backIconSize / 2, backIconSize / 4);

    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
    // Top and bottom margins are half of titleHeight each; for example, titleHeight 150 gives 75.
    lp.setMargins(0, titleHeight / 2, 0, titleHeight / 2);
    mTitleImg.setLayoutParams(lp);

    mTitleText.setText(title);
  }

  @Override
  protected void setupAdapter() {
    super.setupAdapter();
    adapter = new GridAdapter(R.layout.layout_grid_item, wares);
    adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
    adapter.setAnimationFirstOnly(true);
    adapter.setOnItemChildClickListener(this);
    // Lets the empty view still appear when a header is set.
    adapter.setHeaderWithEmptyEnable(true);
    adapter.setEmptyView(emptyView);

    mRefreshLayout.setEnableRefresh(true);
    // Only pull to refresh is enabled, because the whole list arrives in one request.
    mRefreshLayout.setEnableLoadMore(false);

    mRecyclerView.setAdapter(adapter);

    mRefreshLayout.setOnRefreshListener(this);
    mRecyclerView.addOnScrollListener(scrollListener);

    loadData();
  }

  private void loadData() {
    showState(11, "");
    AccountApi.fetchWares(section, new BeanResultCallback() {
      @Override
      public void onFailure(int code, Exception e) {
        changeState(0, 11, "");
        finishRefresh();
      }

      @Override
      public void onData(String data) {
        // An empty body, or a JSON array with no items, leaves wares and the adapter data
        // unchanged.
        if (!TextUtils.isEmpty(data)) {
          List<WareBean> list = JSON.parseArray(data, WareBean.class);
          if (list != null && list.size() > 0) {
            wares = list;
            adapter.setNewData(wares);
            // The footer is added only for more than four wares, which is more than two full rows
            // of the two-column grid. Four or fewer wares remove it.
            if(wares.size() > 4){
              adapter.setFooterView(footerView);
            }else {
              adapter.removeAllFooterView();
            }
          }
        }

        // The empty state is applied only while wares has never held data. A later empty refresh
        // keeps the previous list on screen.
        if (wares == null || wares.size() <= 0) {
          changeState(0, 11, "");
        }

        finishRefresh();
      }

      @Override
      public void onTimeout() {
        changeState(1, 11, "");
      }
    });
  }

  private void finishRefresh(){
    // unbind nulls mRefreshLayout, so a response that arrives after unbinding must not touch it.
    if(mRefreshLayout != null){
      mRefreshLayout.finishRefresh();
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    // position indexes wares, which matches the adapter because setNewData was given this same
    // list.
    WareBean ware = wares.get(position);
    if(ware != null){
      ErrorReporter.reportErrorSeries2000(6, ware.getSid());
      Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
      // The whole ware travels as a JSON string under the key data, for DetailActivity to read
      // back.
      intent.putExtra("data", JSON.toJSONString(ware));
      startActivity(intent);
    }
  }

  /**
   * Override from OnRefreshListener. It reloads the whole list through loadData.
   */
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    loadData();
  }

  @Override
  protected View getMoveTopView() {
    return moveTopLayout;
  }


}
