/*
 * Base for recommendation tabs that draw a page of cards in one six-span grid. loadData puts any
 * cached page JSON into pageData and then asks AccountApi for the home page. A successful answer
 * overwrites the cache and, if the view still exists, rebuilds the cells. initContent turns each
 * card's items into BaseCell rows, keeping only the item types registered in initData, and records
 * a span for each row. The SpanSizeLookup in setupRecycler reads those spans back by position.
 * Subclasses supply the recycler and the cache key, and isAutoLoad decides whether the first lazy
 * load fetches data.
 */
package com.iflytek.dz.voicereader.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseLazyLoadFragment;
import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.dialog.LoadingDialog;
import com.iflytek.dz.voicereader.core.util.BeanConverter;
import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.main.view.AdvContentView;
import com.iflytek.dz.voicereader.main.view.BannerImageView;
import com.iflytek.dz.voicereader.main.view.CenterBottomTextImageView;
import com.iflytek.dz.voicereader.main.view.CenterTopTextImageView;
import com.iflytek.dz.voicereader.main.view.GoodsItemView;
import com.iflytek.dz.voicereader.main.view.GoodsItemViewSecondStyle;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

/**
 * 推荐页基类：页面数据（Tangram 卡片）先取缓存再请求服务器，由 main/view 的单元格显示
 */
public abstract class TjBaseFragment extends BaseLazyLoadFragment {
    /**
     * A card type's index in this list sets its column count: positions 0, 1 and 2 give 1, 2 and 3
     * columns, and any other type counts as one column.
     */
    private static final List<String> COLUMNS = Arrays.asList("container-oneColumn", "container-twoColumn", "container-threeColumn");

    /**
     * LinkedHashMap keeps insertion order, and CellAdapter uses that order as its view-type
     * numbers. Reordering or removing entries after cells are built would change which factory a
     * type number maps to.
     */
    private final Map<String, Function<Context, View>> cellTypes = new LinkedHashMap<>();
    /**
     * This list and spans run in parallel: spans.get(i) is the grid span of cells.get(i).
     * initContent clears and refills both together.
     */
    private final List<BaseCell> cells = new ArrayList<>();
    private final List<Integer> spans = new ArrayList<>();
    private final CellAdapter cellAdapter = new CellAdapter();
    /**
     * The raw JSON array of cards, taken from the cache or the latest server answer. When it is
     * null or empty, initContent does nothing.
     */
    private String pageData;
    private LoadingDialog loadingDialog;

    protected abstract RecyclerView getRecycler();

    protected abstract String getCacheKey();

    /**
     * With the default false, onLazyLoad never fetches, and calling loadData is left to the
     * subclass.
     */
    protected boolean isAutoLoad() {
        return false;
    }

    /**
     * When true, a LoadingDialog is shown, but only if nothing is cached for the key.
     */
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isAutoLoad()) loadData();
    }

    private SharedPreferences cache() {
        return getContext().getSharedPreferences("page_cache", Context.MODE_PRIVATE);
    }

    protected void loadData() {
        // The cache is read before the request is sent, so a cached copy means no loading dialog.
        // Entries are stored per subclass under getCacheKey.
        pageData = cache().getString(getCacheKey(), null);
        if (isShowLoading() && pageData == null) {
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
        }
        // The answer may arrive after the view is gone. The cache and pageData are updated either
        // way, but cells are rebuilt only while getView() is non-null.
        AccountApi.fetchHomePage(new BeanResultCallback() {
            @Override
            public void onData(String data) {
                cache().edit().putString(getCacheKey(), data).apply();
                pageData = data;
                if (getView() != null) initContent();
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void onFailure(int code, Exception e) {
                // On failure only the dialog is closed, and pageData keeps the cached copy, if
                // there was one.
                if (loadingDialog != null) loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration order fixes the view-type numbers: GoodsItemView is type 0 and
        // AdvContentView is type 5.
        cellTypes.put("GoodsItemView", GoodsItemView::new);
        cellTypes.put("GoodsItemViewSecondStyle", GoodsItemViewSecondStyle::new);
        cellTypes.put("BannerImageView", BannerImageView::new);
        cellTypes.put("CenterTopTextImageView", CenterTopTextImageView::new);
        cellTypes.put("CenterBottomTextImageView", CenterBottomTextImageView::new);
        cellTypes.put("AdvContentView", AdvContentView::new);
    }

    @Override
    protected void initContent() {
        super.initContent();
        // With null or empty data this returns at once, leaving the current cells on screen.
        if (TextUtils.isEmpty(pageData)) return;
        cells.clear();
        spans.clear();
        try {
            JSONArray cards = new JSONArray(pageData);
            for (int i = 0; i < cards.length(); i++) {
                JSONObject card = cards.getJSONObject(i);
                // The span is 6 divided by the column count: oneColumn gives 6, twoColumn 3 and
                // threeColumn 2. An unknown type makes indexOf return -1, so max(0, 1) gives 1
                // column and a span of 6.
                int span = 6 / Math.max(COLUMNS.indexOf(card.optString("type")) + 1, 1);
                JSONArray items = card.getJSONArray("items");
                for (int j = 0; j < items.length(); j++) {
                    // Items whose type has no registered view are skipped, so getItemViewType
                    // never sees an unregistered type for a stored cell.
                    if (!cellTypes.containsKey(items.getJSONObject(j).optString("type"))) continue;
                    // Each cell sends its own click back to onCellClick.
                    BaseCell cell = new BaseCell() {
                        @Override
                        public void onClick(View v) {
                            onCellClick(this);
                        }
                    };
                    // The item's JSON is kept as extras, and onCellClick reads its fields from
                    // there.
                    cell.extras = items.getJSONObject(j);
                    cells.add(cell);
                    spans.add(span);
                }
            }
        } catch (Exception e) {
            // A malformed card stops parsing at that point. Cells built before it are kept, and
            // the adapter is still notified below.
            e.printStackTrace();
        }
        cellAdapter.notifyDataSetChanged();
    }

    protected void setupRecycler(RecyclerView recycler) {
        // Six spans per row divide evenly into 1, 2 and 3 columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 6);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spans.get(position);
            }
        });
        recycler.setLayoutManager(manager);
        recycler.setAdapter(cellAdapter);
        // Removing the listener first keeps a repeat call from adding the same listener twice.
        recycler.removeOnScrollListener(scrollListener);
        recycler.addOnScrollListener(scrollListener);
        bindMoveTop(recycler);
    }

    /**
     * 商品单元格打开商品详情，其余打开其链接
     */
    private void onCellClick(BaseCell cell) {
        // An itemid field marks a goods item, and the extras are then parsed again with fastjson
        // into an HdkBean.
        if (cell.extras.has("itemid")) {
            HdkBean bean = JSON.parseObject(cell.extras.toString(), HdkBean.class);
            Intent i = new Intent(getActivity(), DetailActivity.class);
            i.putExtra("data", JSON.toJSONString(BeanConverter.toWareBean(bean)));
            // shop_type is 1 when shoptype is "B" and 0 otherwise, including when it is null.
            i.putExtra("shop_type", "B".equals(bean.getShoptype()) ? 1 : 0);
            startActivity(i);
        } else {
            DisplayUtils.handleLink(getContext(), cell.optStringParam("link"));
        }
    }

    private class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the position of the cell's type in the registration order, building a fresh
            // key list on each call.
            return new ArrayList<>(cellTypes.keySet()).indexOf(cells.get(position).optStringParam("type"));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This is the reverse lookup: the view-type number indexes the same ordered key list
            // to find the factory, which builds the view with the activity as its context.
            View view = cellTypes.get(new ArrayList<>(cellTypes.keySet()).get(viewType)).apply(getActivity());
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Every registered view has to implement ITangramViewLifeCycle, or this cast throws.
            // The cell is passed to cellInited and then to postBindView, in that order.
            ITangramViewLifeCycle view = (ITangramViewLifeCycle) holder.itemView;
            view.cellInited(cells.get(position));
            view.postBindView(cells.get(position));
        }
    }
}
