/*
 * Tests the recommend page, TjFragment, against the local server. It covers the banners and entry
 * icons, the screens they open and the lists those screens load. It also covers TjListFragment's
 * rank lists: paging, failing requests, coupon rows reused for other goods, and recreation of the
 * screen. Started screens are read from the Robolectric shadow of the host activity, then built
 * from that intent so their own loading runs too; waiting uses HomeTabTest's await.
 */
package com.iflytek.dz.voicereader.main;

import static org.junit.Assert.assertEquals;
import static com.iflytek.dz.voicereader.main.HomeTabTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.dz.voicereader.cmp.BannerListActivity;
import com.iflytek.dz.voicereader.cmp.DetailActivity;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.cmp.H5Activity;
import com.iflytek.dz.voicereader.cmp.VideoDetailActivity;
import com.iflytek.dz.voicereader.cmp.adapter.RankListAdapter;
import com.iflytek.dz.voicereader.core.base.adapter.BaseVH;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.server.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RecommendPageTest {

    private FragmentActivity activity;

    @Before
    public void startServer() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private <F extends Fragment> F show(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> texts(View v, List<String> out) {
        // Unlike HomeTabTest's version, only shown TextViews count, so a hidden empty state or
        // label does not match.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * Takes the next intent the host activity started and checks its target; intents are consumed
     * one by one, so each call must follow exactly one start.
     */
    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Waits until the list with that id has an adapter holding at least one item and returns its
     * data; the list is assumed to use a BaseQuickAdapter.
     */
    private static List<?> listed(Activity screen, int id) throws InterruptedException {
        RecyclerView list = screen.findViewById(id);
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    @Test
    public void theHomeTabsSecondPageIsTheRecommendPageWhoseBannersOpenTheirTargets() throws Exception {
        MainFragment home = show(new MainFragment());
        // Selecting page 1 and taking adapter item 1 gives the recommend page; its loop banner
        // wraps a ViewPager as first child, which must receive the server's 5 banners.
        home.mViewPager.setCurrentItem(1);
        TjFragment f = (TjFragment) ((FragmentPagerAdapter) home.mViewPager.getAdapter()).getItem(1);
        await(() -> f.header != null && ((ViewPager) ((ViewGroup) f.header.findViewById(R.id.tj_loop_banner)).getChildAt(0)).getAdapter() != null);
        assertEquals(5, ((ViewPager) ((ViewGroup) f.header.findViewById(R.id.tj_loop_banner)).getChildAt(0)).getAdapter().getCount());

        // Each banner kind opens a different target: 0 a section list with id 15 and a title, 1 a
        // goods detail, 2 and 3 an intent carrying only a data URI, and 4 an in-app web page with
        // link and title.
        f.OnBannerClick(0);
        Intent list = next(BannerListActivity.class);
        assertEquals(15, list.getIntExtra("section", 0));
        assertEquals("每日好物", list.getStringExtra("title"));
        f.OnBannerClick(1);
        assertTrue(next(DetailActivity.class).getStringExtra("data").contains("600051"));
        f.OnBannerClick(2);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("item?id=600017"));
        f.OnBannerClick(3);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("item?id=600068&coupon=1"));
        f.OnBannerClick(4);
        Intent pdd = next(H5Activity.class);
        assertTrue(pdd.getStringExtra("link").endsWith("item?id=600034"));
        assertEquals("拼多多", pdd.getStringExtra("title"));
    }

    @Test
    public void eachEntryIconAndTheVideoRowOpenTheirScreensWithTheirListsFromTheServer() throws Exception {
        TjFragment f = show(new TjFragment());
        // The two arrays pair by index; each tap's intent is used to build that screen so the test
        // can wait for the list it loads, which has a different id on the nine screen.
        int[] icons = {R.id.tj_ic_a, R.id.tj_ic_c, R.id.tj_ic_d, R.id.tj_dy_c, R.id.tj_video_more_layout};
        Class<?>[] screens = {MaterialActivity.class, NineActivity.class, MiaoshaActivity.class, BabyActivity.class,
                com.iflytek.dz.voicereader.cmp.VideoListActivity.class};
        for (int i = 0; i < icons.length; i++) {
            f.header.findViewById(icons[i]).performClick();
            Intent intent = next(screens[i]);
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
            listed(screen, i == 1 ? R.id.nine_sub_recycler : R.id.list_recycler);
            if (i == 0) {
                // The first screen also carries material id 3786 and must show this heading text.
                assertEquals("3786", intent.getStringExtra("mid"));
                assertTrue(texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("今日爆款"));
            }
        }

        RecyclerView videos = f.recyclerView;
        // The video row loads 10 entries; the first opens VideoDetailActivity, whose play button
        // opens a link marked with video=1 and whose buy button opens the goods detail.
        await(() -> ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData().size() == 10);
        videos.getLayoutManager().findViewByPosition(0).performClick();
        Activity video = Robolectric.buildActivity(VideoDetailActivity.class, next(VideoDetailActivity.class)).setup().get();
        video.findViewById(com.iflytek.dz.voicereader.cmp.R.id.video_detail_play).performClick();
        assertTrue(shadowOf(video).getNextStartedActivity().getStringExtra("link").contains("&video=1"));
        video.findViewById(com.iflytek.dz.voicereader.cmp.R.id.video_detail_buy).performClick();
        assertEquals(DetailActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRankTabListsItsGoodsLoadsMoreAndATapReportsAndOpensTheDetail() throws Exception {
        TjListFragment f = show(new TjListFragment(1));
        List<?> goods = listed(activity, R.id.tj_un_recycler_view);
        // The first rank page has 20 goods, and a load more adds 14, making 34.
        assertEquals(20, goods.size());
        assertTrue(f.searchSwipLayout.autoLoadMore());
        await(() -> ((BaseQuickAdapter<?, ?>) f.searchRecyclerView.getAdapter()).getData().size() == 34);

        f.searchRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.tj_list_item).performClick();
        Intent detail = next(DetailActivity.class);
        // A tap must also send a report with code 1302 whose extra is the sid in the detail
        // intent; the server keeps received reports in KEPT, and the report arrives
        // asynchronously, hence the wait.
        await(() -> StandInServer.KEPT.stream().anyMatch(m -> "1302".equals(m.get("code")) && detail.getStringExtra("sid").equals(m.get("extra"))));
    }

    @Test
    public void aMaterialRowThatShowedNoCouponShowsTheNextGoodsCoupon() throws Exception {
        // Two material lists are loaded: the first row of 3786 shows no coupon (INVISIBLE). Then
        // 4092's data is set on the first adapter, and the same row view must show a coupon once
        // bound to goods that have one.
        RecyclerView[] lists = new RecyclerView[2];
        String[] mids = {"3786", "4092"};
        for (int i = 0; i < 2; i++) {
            Activity screen = Robolectric.buildActivity(MaterialActivity.class, new Intent().putExtra("mid", mids[i])).setup().get();
            listed(screen, R.id.list_recycler);
            lists[i] = screen.findViewById(R.id.list_recycler);
        }
        await(() -> lists[0].getLayoutManager().findViewByPosition(0) != null);
        View coupon = lists[0].getLayoutManager().findViewByPosition(0).findViewById(R.id.rank_list_coupon);
        assertEquals(View.INVISIBLE, coupon.getVisibility());
        ((RankListAdapter) lists[0].getAdapter()).setList(((RankListAdapter) lists[1].getAdapter()).getData());
        await(() -> coupon.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBannerListShowsTheSectionsWaresOrItsEmptyState() throws Exception {
        Activity wares = Robolectric.buildActivity(BannerListActivity.class, new Intent().putExtra("section", 16)).setup().get();
        int list = com.iflytek.dz.voicereader.cmp.R.id.banner_list_recycler_view;
        // Section 16 lists 22 wares; section 99 has none and must show the empty-state text.
        assertEquals(22, listed(wares, list).size());
        Activity none = Robolectric.buildActivity(BannerListActivity.class, new Intent().putExtra("section", 99)).setup().get();
        await(() -> texts(none.findViewById(list), new ArrayList<>()).contains("暂无数据"));
    }

    @Test
    public void aNinePageThatFailsReadsItsIndexAndStopsItsSpinner() throws Exception {
        // Index -1 makes the request fail; the failure path must still stop loading and show the
        // empty-state text.
        NineSubFragment f = show(NineSubFragment.newInstance(-1));
        await(() -> texts(f.mRecyclerView, new ArrayList<>()).contains("暂无数据"));
    }

    @Test
    public void aRankRowBoundToGoodsWithoutACouponShowsTheCouponOfTheGoodsBoundNext() throws Exception {
        TjListFragment f = show(new TjListFragment(1));
        List<SearchBean> goods = (List<SearchBean>) listed(activity, R.id.tj_un_recycler_view);
        BaseQuickAdapter<SearchBean, BaseVH> rows = (BaseQuickAdapter<SearchBean, BaseVH>) f.searchRecyclerView.getAdapter();
        BaseVH row = rows.onCreateViewHolder(f.searchRecyclerView, rows.getItemViewType(0));
        // One holder is bound first to goods with no coupon and then to goods with one, so binding
        // must make the coupon view visible again; the first page must hold both kinds or get()
        // throws.
        rows.onBindViewHolder(row, goods.indexOf(goods.stream().filter(g -> g.getCoupon() <= 0).findFirst().get()));
        rows.onBindViewHolder(row, goods.indexOf(goods.stream().filter(g -> g.getCoupon() > 0).findFirst().get()));
        assertEquals(View.VISIBLE, row.getView(R.id.tj_list_coupon).getVisibility());
    }

    @Test
    public void aRankLoadMoreThatFailsEndsItsSpinnerAndTheNextOneGetsThatPage() throws Exception {
        boolean[] down = {false};
        // The replacement client fails every request while down[0] is true; the one-element array
        // lets the lambda see later changes.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (down[0]) throw new IOException("server down");
            return chain.proceed(chain.request());
        }).build());
        TjListFragment f = show(new TjListFragment(1));
        assertEquals(20, listed(activity, R.id.tj_un_recycler_view).size());
        down[0] = true;
        assertTrue(f.searchSwipLayout.autoLoadMore());
        // The failed load more has to end loading, or the next autoLoadMore could not start; the
        // retry must then fetch the same second page, reaching 34.
        await(() -> !f.searchSwipLayout.isLoading());
        down[0] = false;
        assertTrue(f.searchSwipLayout.autoLoadMore());
        await(() -> ((BaseQuickAdapter<?, ?>) f.searchRecyclerView.getAdapter()).getData().size() == 34);
    }

    @Test
    public void theRankPagesComeBackWithTheirListsWhenTheScreenIsRecreated() throws Exception {
        // An ActivityController is kept so the same screen can be recreated; afterwards the rank
        // list must come back with as many items as before.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TjFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        int shown = listed(screen.get(), R.id.tj_un_recycler_view).size();
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(shown, listed(screen.get(), R.id.tj_un_recycler_view).size());
    }

    @Test
    public void aPullUpWithTheLiveRankTabShownEndsAndARefreshBringsBackPageOne() throws Exception {
        TjFragment f = show(new TjFragment());
        // Tab 3 is a rank tab paged by the outer page's refresh layout: a pull up loads its second
        // page, and once loading ends a refresh brings it back to the first 20.
        f.mViewPager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        TjListFragment live = (TjListFragment) ((FragmentPagerAdapter) f.mViewPager.getAdapter()).getItem(3);
        await(() -> live.searchRecyclerView.getAdapter().getItemCount() >= 20);
        assertTrue(f.mSmartRefresh.autoLoadMore());
        await(() -> ((BaseQuickAdapter<?, ?>) live.searchRecyclerView.getAdapter()).getData().size() == 34);
        await(() -> !f.mSmartRefresh.isLoading());
        assertTrue(f.mSmartRefresh.autoRefresh());
        await(() -> ((BaseQuickAdapter<?, ?>) live.searchRecyclerView.getAdapter()).getData().size() == 20);
    }
}
