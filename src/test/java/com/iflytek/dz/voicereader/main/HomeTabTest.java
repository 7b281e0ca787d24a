/*
 * Drives the home tab's fragments against the local HTTP server that StandInServer starts. It
 * covers the category tabs of MainFragment, paging and sub-category switching in SubFragment, and
 * the recommend feed of HomeTJFragment, loaded both from the server and from its stored copy. Each
 * test starts the server, builds a fresh FragmentActivity and adds the fragment synchronously with
 * show. It then polls with await, because responses arrive on other threads and their callbacks
 * are posted to the main looper.
 */
package com.iflytek.dz.voicereader.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.bean.HdkCat;
import com.iflytek.dz.voicereader.core.bean.HdkSubCat;
import com.iflytek.dz.voicereader.main.adapter.SubListAdapter;
import com.iflytek.dz.voicereader.main.view.GoodsItemView;
import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HomeTabTest {

    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        // The server is started before the activity so the fragments' first requests can reach it.
        StandInServer.start(StandInServer.DEFAULT_PORT);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow runs the fragment through its lifecycle before returning, so its views exist
        // when the test reads them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about five seconds, idling the main looper each
     * round so posted network callbacks run; the final assert fails the test if the condition
     * never held. RecommendPageTest reuses it.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Collects the text of every TextView under v depth first, hidden ones included.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Builds a category bean with the given id and name and one sub-category per name, of which
     * only the name is set.
     */
    private static SubFragment category(int cid, String name, String... subs) {
        HdkCat cat = new HdkCat();
        cat.setCid(cid);
        cat.setMainName(name);
        cat.setList(new ArrayList<>());
        for (String s : subs) {
            HdkSubCat sub = new HdkSubCat();
            sub.setSonName(s);
            cat.getList().add(sub);
        }
        return SubFragment.newInstance(cat);
    }

    @Test
    public void homeShowsTheServersCategoriesAsTabsAfterRecommend() throws Exception {
        MainFragment f = show(new MainFragment());
        // Nine pages, and the indicator must list exactly these nine labels in this order.
        await(() -> f.mViewPager.getAdapter().getCount() == 9);
        assertEquals(List.of("推荐", "精选", "猜你喜欢", "女装", "美食", "数码", "家居", "美妆", "母婴"), texts(f.mIndicator, new ArrayList<>()));
    }

    @Test
    public void loadMoreAppendsTheNextPageOfTheCategoryOrOfTheChosenSubCategory() throws Exception {
        SubFragment f = show(category(4, "家居", "收纳", "毛巾"));
        SubListAdapter adapter = (SubListAdapter) f.mRecycler.getAdapter();
        // The first page holds 10 goods; a load more appends 4 more to the same list object, so
        // goods can be polled directly.
        await(() -> adapter.getData().size() == 10);
        List<HdkBean> goods = adapter.getData();
        assertTrue(f.mSmartRefresh.autoLoadMore());
        await(() -> goods.size() == 14);

        // The sub-category list is the second child of the header's first child, so this lookup
        // depends on the header layout.
        RecyclerView subcats = (RecyclerView) ((ViewGroup) adapter.getHeaderLayout().getChildAt(0)).getChildAt(1);
        subcats.getChildAt(0).performClick();
        // Picking a sub-category replaces the data with a new list of 10 instead of appending to
        // the old one.
        await(() -> adapter.getData() != goods && adapter.getData().size() == 10);
        assertTrue(f.mSmartRefresh.autoLoadMore());
        await(() -> !f.mSmartRefresh.isLoading());
        // The sub-category's next page adds one item, and every title containing the sub-category
        // name shows both pages came from the sub-category query.
        assertEquals(11, adapter.getData().size());
        assertTrue(adapter.getData().stream().allMatch(g -> g.getItemtitle().contains("收纳")));
    }

    @Test
    public void anUnknownCategoryShowsItsEmptyState() throws Exception {
        // An id the server does not know yields no goods, so the empty-state text has to appear
        // inside the list.
        SubFragment f = show(category(99, "没有"));
        await(() -> texts(f.mRecycler, new ArrayList<>()).contains("没有找到您要的宝贝"));
    }

    @Test
    public void theRecommendFeedShowsItsCellsAndAGoodsCellOpensItsGoods() throws Exception {
        HomeTJFragment f = show(HomeTJFragment.newInstance());
        await(() -> f.mRecycler.getAdapter().getItemCount() == 12);
        // The list is scrolled to position 6 and the looper idled so that cell is laid out and can
        // be fetched.
        f.mRecycler.scrollToPosition(6);
        ShadowLooper.idleMainLooper();
        View cell = f.mRecycler.getLayoutManager().findViewByPosition(6);
        assertTrue(cell instanceof GoodsItemView);
        // Goods titles are shown behind an icon prefix, and the next cell shows its original price
        // with two decimals.
        assertTrue(texts(cell, new ArrayList<>()).contains("[icon] 纯棉短袖T恤女宽松"));
        assertTrue(texts(f.mRecycler.getLayoutManager().findViewByPosition(7), new ArrayList<>()).contains("原价:9.90"));
        cell.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the goods cell opens DetailActivity with the goods as data, and the loaded feed
        // has been stored under home_tj_data.
        assertTrue(next.getStringExtra("data").contains("600017"));
        assertTrue(activity.getSharedPreferences("page_cache", Context.MODE_PRIVATE).contains("home_tj_data"));
    }

    @Test
    public void aSubCategoryChosenAfterAnEmptyOneStillLoadsMore() throws Exception {
        // The second sub-category returns nothing; choosing the first one afterwards must still
        // load 10 and then one more item, so an empty result must not block later paging.
        SubFragment f = show(category(4, "家居", "收纳", "床品"));
        SubListAdapter adapter = (SubListAdapter) f.mRecycler.getAdapter();
        await(() -> adapter.getData().size() == 10);
        RecyclerView subcats = (RecyclerView) ((ViewGroup) adapter.getHeaderLayout().getChildAt(0)).getChildAt(1);
        subcats.getChildAt(1).performClick();
        await(() -> texts(f.mRecycler, new ArrayList<>()).contains("没有找到您要的宝贝"));
        subcats.getChildAt(0).performClick();
        await(() -> adapter.getData().size() == 10);
        assertTrue(f.mSmartRefresh.autoLoadMore());
        await(() -> adapter.getData().size() == 11);
    }

    /**
     * A measure spec of 0 is UNSPECIFIED; the 1080 by 5000 layout then gives every cell a view so
     * findViewByPosition can return it.
     */
    private static void layOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
    }

    @Test
    public void theFeedShowsAStoredPageWithoutColorsOrCouponsThenTheServersCouponsOnTheSameCards() throws Exception {
        // A stored feed is written before the fragment starts: one two-column container with two
        // image cells, one of them with a subTitleColor that is not a color, and two goods cells
        // with no coupon.
        activity.getSharedPreferences("page_cache", Context.MODE_PRIVATE).edit().putString("home_tj_data", "[{type:'container-twoColumn',items:["
                + "{type:'CenterTopTextImageView',title:'品牌特卖'},{type:'CenterBottomTextImageView',title:'数码好物',subTitleColor:'绿'},"
                + "{type:'GoodsItemView',itemendprice:9,couponmoney:0},{type:'GoodsItemViewSecondStyle',itemendprice:9,couponmoney:0}]}]").apply();
        HomeTJFragment f = show(HomeTJFragment.newInstance());
        RecyclerView.LayoutManager cells = f.mRecycler.getLayoutManager();
        layOut(f.mRecycler);
        // The stored page renders at once, before any response arrives.
        assertTrue(texts(cells.findViewByPosition(0), new ArrayList<>()).contains("品牌特卖"));
        View goods = cells.findViewByPosition(2), second = cells.findViewByPosition(3);
        await(() -> f.mRecycler.getAdapter().getItemCount() == 12);
        layOut(f.mRecycler);
        // After the server's 12 cells arrive, the same two goods views sit at positions 6 and 10,
        // so they were rebound rather than recreated, and their coupon views must have been made
        // visible again.
        assertSame(goods, cells.findViewByPosition(6));
        assertEquals(View.VISIBLE, goods.findViewById(R.id.tj_list_coupon).getVisibility());
        assertSame(second, cells.findViewByPosition(10));
        assertEquals(View.VISIBLE, second.findViewById(R.id.tj_list_secound_coupon).getVisibility());
    }
}
