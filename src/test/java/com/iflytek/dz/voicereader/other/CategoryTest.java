/*
 * Tests the category tab. It covers TypeFragment's ten tabs, search entry and sub-category panel,
 * TypeSubFragment's goods list, paging and empty state, GuessFragment's pages and failed refresh,
 * and TypeAdapter's coupon row on reused holders. Data comes from the local server, and the
 * helpers idle the main looper after each step so posted work has run before the next assertion.
 */
package com.iflytek.dz.voicereader.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.cmp.SearchActivity;
import com.iflytek.dz.voicereader.core.bean.TbMaterielBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.server.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CategoryTest {
    private FragmentActivity host;

    @Before
    public void start() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Idling after commitNow lets work the fragment posted while starting run before the test
     * continues.
     */
    private <T extends Fragment> T show(T f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
        return f;
    }

    /**
     * Polls up to 200 times, 25 ms apart, until value equals expected, idling the main looper each
     * round; the final assertEquals reports the last value seen, and expected must not be null.
     */
    private static <T> void await(Supplier<T> value, T expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(value.get()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, value.get());
    }

    /**
     * Idles after the click so any work the click posts has run.
     */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Measures unspecified and lays out 1080 by 5000 so holders exist; a position outside that
     * area has no holder, and this then throws a NullPointerException.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Collects every TextView's text, hidden ones included.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Checks the next started screen is DetailActivity and returns the sname of the WareBean
     * parsed from its data extra.
     */
    private String openedDetail() {
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        return JSON.parseObject(next.getStringExtra("data"), WareBean.class).getSname();
    }

    private static List<String> titles(TypeAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (TbMaterielBean b : adapter.getData()) out.add(b.getTitle());
        return out;
    }

    @Test
    public void tabShowsTenCategoriesSearchAndPanelJump() {
        TypeFragment type = show(new TypeFragment());
        assertEquals(10, type.mViewPager.getAdapter().getCount());
        assertEquals(Arrays.asList("女装", "鞋包配饰", "母婴", "美妆个护", "食品", "男装", "运动户外", "家居家装", "数码家电", "内衣"),
                texts(type.mSubIndicator, new ArrayList<>()));
        click(type.searchLayout);
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        click(type.mSubBtn);
        assertEquals(View.VISIBLE, type.mSubLayout.getVisibility());
        // Tapping a panel row does not change pages yet; only the confirm button closes the panel
        // and moves the pager to the chosen index 4.
        click(row(type.mSubRecycler, 4));
        assertEquals(0, type.mViewPager.getCurrentItem());
        click(type.mSubSelBtn);
        assertEquals(View.GONE, type.mSubLayout.getVisibility());
        assertEquals(4, type.mViewPager.getCurrentItem());
    }

    @Test
    public void categoryListsGoodsLoadsMoreShowsStatusAndOpensDetail() throws Exception {
        TypeSubFragment women = show(TypeSubFragment.newInstance("13367"));
        TypeAdapter adapter = (TypeAdapter) women.mRecycler.getAdapter();
        List<String> page1 = Arrays.asList("条纹防晒衬衫外套", "法式收腰连衣裙", "碎花雪纺连衣裙长款", "纯棉短袖T恤女宽松");
        await(() -> titles(adapter), page1);
        // The category has a single page of four; a load more must mark no more data and leave the
        // list unchanged.
        women.onLoadMore(women.mSmartRefresh);
        await(women.mSmartRefresh::isNoMoreData, true);
        assertEquals(page1, titles(adapter));
        // Row 1 opens the detail of the second goods.
        click(row(women.mRecycler, 1));
        assertEquals("法式收腰连衣裙", openedDetail());

        TypeSubFragment shoes = show(TypeSubFragment.newInstance("13370"));
        // Category 13370 has no goods, so the adapter's empty layout shows its image.
        View empty = ((BaseQuickAdapter<?, ?>) shoes.mRecycler.getAdapter()).getEmptyLayout();
        await(() -> empty.findViewById(R.id.base_empty_img).getVisibility(), View.VISIBLE);
    }

    @Test
    public void guessListsPagesAndOpensDetail() throws Exception {
        GuessFragment guess = show(new GuessFragment());
        GuessAdapter adapter = (GuessAdapter) guess.mRecycler.getAdapter();
        await(() -> adapter.getData().size(), 30);
        assertEquals("桂花乌龙冷泡茶", adapter.getData().get(0).getTitle());
        guess.onLoadMore(guess.mSmartRefresh);
        // Guess pages hold 30 and then 16 more goods; item 30 is the first of page two.
        await(() -> adapter.getData().size(), 46);
        assertEquals("冰丝圆领T恤夏季薄款", adapter.getData().get(30).getTitle());
        // The row at adapter position 1 opens the detail of data item 0, with request code 2019.
        click(row(guess.mRecycler, 1));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(2019, next.getIntExtra("reqcode", 0));
        assertEquals("桂花乌龙冷泡茶", JSON.parseObject(next.getStringExtra("data"), WareBean.class).getSname());
    }

    @Test
    public void recycledRowShowsCouponAgain() {
        // fastjson accepts the unquoted keys and single quotes; only the coupon amount differs
        // between the two beans.
        TbMaterielBean none = JSON.parseObject("{title:'a',zkFinalPrice:'9',couponAmount:0}", TbMaterielBean.class);
        TbMaterielBean some = JSON.parseObject("{title:'b',zkFinalPrice:'9',couponAmount:3}", TbMaterielBean.class);
        TypeAdapter adapter = new TypeAdapter(R.layout.page_type_item, new ArrayList<>(Arrays.asList(none, some)));
        com.iflytek.dz.voicereader.core.base.adapter.BaseVH vh = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        // Binding a holder to a coupon-less bean hides the coupon layout, and rebinding the same
        // holder to a bean with a coupon must show it again.
        adapter.onBindViewHolder(vh, 0);
        assertEquals(View.GONE, vh.getView(R.id.type_cop_layout).getVisibility());
        adapter.onBindViewHolder(vh, 1);
        assertEquals(View.VISIBLE, vh.getView(R.id.type_cop_layout).getVisibility());
    }

    @Test
    public void guessRefreshThatFailsOnAnEmptyListEndsItsSpinner() throws Exception {
        // Every request made through this client fails with an IOException.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("server down");
        }).build());
        GuessFragment guess = show(new GuessFragment());
        assertTrue(guess.mSmartRefresh.autoRefresh());
        boolean[] again = {false};
        // autoRefresh returns true only when the layout starts a new refresh, so it turns true
        // once the failed refresh has ended; the |= keeps that true for later polls.
        await(() -> again[0] |= guess.mSmartRefresh.autoRefresh(), true);
    }
}
