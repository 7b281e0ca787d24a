/*
 * Robolectric tests exercise keyword search against a StandInServer on its default port.
 * SearchResultActivity holds one SearchListFragment per platform in a ViewPager: position 0 for
 * the Taobao list and position 1 for the other platform. Tests read each list's adapter titles
 * while sorting, filtering by coupon and loading more. They also check blank-keyword handling,
 * stored search tags in SearchActivity, and the smart-search dialogs MainActivity shows from the
 * clipboard. Waits compare a polled value with the expected one, sleeping in real time and idling
 * the main looper, because results arrive from network callbacks. The 1.1 s sleeps keep each
 * Taobao request more than a second after the previous one.
 */
package com.iflytek.dz.voicereader.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.dz.voicereader.MainActivity;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.cmp.adapter.SearchAdapter;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchTest {
    /**
     * The eleven Taobao titles in the order expected for the first tap on sort button B. Other
     * expected orders are built from this list.
     */
    private static final List<String> TB_DESC = Arrays.asList("桌面收纳盒抽屉式", "书桌文具收纳筒", "毛衣收纳筐",
            "床底滑轮收纳盒", "桌下挂篮收纳", "厨房调料收纳架", "衣物真空收纳袋", "抽屉分隔收纳格", "化妆品收纳架",
            "透明鞋盒收纳", "折叠收纳箱大号");

    @Before
    public void startServer() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    /**
     * Polls at most 200 times, 25 ms apart, until value equals expected. It then asserts equality,
     * so a timeout fails with both values shown.
     */
    private static <T> T await(Supplier<T> value, T expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(value.get()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, value.get());
        return expected;
    }

    /**
     * Reads the titles straight from the adapter's data, so the rows do not need to be laid out.
     */
    private static List<String> titles(SearchListFragment f) {
        List<String> out = new ArrayList<>();
        for (SearchBean b : ((SearchAdapter) f.searchRecyclerView.getAdapter()).getData()) out.add(b.getTitle());
        return out;
    }

    /**
     * Sends a down then an up event at (0, 0) through dispatchTouchEvent, so any touch listener on
     * the view sees a full press. performClick alone would bypass such a listener.
     */
    private static void touch(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void keywordSearchListsSortsAndFiltersEachPlatform() throws Exception {
        Thread.sleep(1100); // searchTaobao drops a request within 1 s of any fragment's last one
        // platformType 1 must open the pager on the second list.
        Intent intent = new Intent().putExtra("keyword", "收纳").putExtra("platformType", 1);
        SearchResultActivity act = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        assertEquals(1, act.mViewPager.getCurrentItem());
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", which
        // is how both lists are found without touching the adapter.
        String tag = "android:switcher:" + R.id.srch_rlt_view_pager + ":";
        SearchListFragment tb = (SearchListFragment) act.getSupportFragmentManager().findFragmentByTag(tag + 0);
        SearchListFragment pdd = (SearchListFragment) act.getSupportFragmentManager().findFragmentByTag(tag + 1);
        await(() -> titles(pdd), Arrays.asList("衣柜收纳袋大号"));
        // Default order is the first descending title, then titles 2 to 11 reversed, for example
        // [桌面收纳盒抽屉式, 折叠收纳箱大号, 透明鞋盒收纳, …, 书桌文具收纳筒].
        List<String> byDefault = new ArrayList<>(TB_DESC.subList(1, 11));
        Collections.reverse(byDefault);
        byDefault.add(0, "桌面收纳盒抽屉式");
        await(() -> titles(tb), byDefault);

        Thread.sleep(1100);
        touch(tb.searchSortB);
        // The first tap on sort B must give exactly the descending list.
        await(() -> titles(tb), TB_DESC);
        Thread.sleep(1100);
        // A second tap flips the order, so the expected list is the descending one reversed.
        touch(tb.searchSortB);
        List<String> asc = new ArrayList<>(TB_DESC);
        Collections.reverse(asc);
        await(() -> titles(tb), asc);

        Thread.sleep(1100);
        // With the coupon filter on, only the first Taobao title remains.
        tb.searchSortCouponBtn.performClick();
        await(() -> titles(tb), Arrays.asList("桌面收纳盒抽屉式"));
        pdd.searchSortCouponBtn.performClick();
        // The other platform's list must become empty, and its empty view must then show the
        // no-results text.
        await(() -> titles(pdd).isEmpty(), true);
        TextView empty = pdd.getView().findViewById(R.id.base_empty_text);
        await(() -> empty.getText().toString(), "没有找到您要的宝贝");
    }

    @Test
    public void loadMoreRightAfterTheFirstPageEnds() throws Exception {
        Thread.sleep(1100);
        SearchResultActivity act = Robolectric.buildActivity(SearchResultActivity.class,
                new Intent().putExtra("keyword", "收纳")).setup().get();
        SearchListFragment tb = (SearchListFragment) act.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.srch_rlt_view_pager + ":0");
        // The first page holds all 11 titles, and load more is triggered right after it.
        await(() -> titles(tb).size(), 11);
        // autoLoadMore must accept the request, and the loading state must then clear.
        assertTrue(tb.searchSwipLayout.autoLoadMore());
        await(() -> tb.searchSwipLayout.isLoading(), false);
    }

    @Test
    public void blankKeywordFallsBackToHintThenToasts() throws Exception {
        // Opening with no keyword must toast right away.
        SearchResultActivity act = Robolectric.buildActivity(SearchResultActivity.class, new Intent()).setup().get();
        assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
        // A whitespace-only keyword falls back to the hint text, which is written into the edit
        // field.
        act.searchEdit.setText("  ");
        act.searchBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(act.getString(R.string.lay_search_hint), act.searchEdit.getText().toString());
        act.searchEdit.setText(" ");
        // With the hint also empty there is nothing to fall back to, so a toast must follow.
        // Resetting first keeps the toast from opening from passing this check.
        act.searchEdit.setHint("");
        ShadowToast.reset();
        act.searchBtn.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入要搜索的商品名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storedTagReappearsInSearchActivity() {
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class,
                new Intent().putExtra("keyword", "数据线")).setup().get();
        // Choosing the pdd platform before searching must send platformType 1 together with the
        // keyword.
        first.findViewById(R.id.search_platform_pdd).performClick();
        first.findViewById(R.id.search_btn).performClick();
        Intent started = shadowOf(first).getNextStartedActivity();
        assertEquals("数据线", started.getStringExtra("keyword"));
        assertEquals(1, started.getIntExtra("platformType", 0));

        // A second SearchActivity, opened without a keyword, must show the keyword just searched
        // as its first tag.
        SearchActivity second = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup tags = second.findViewById(R.id.search_tags);
        TextView tag = (TextView) tags.getChildAt(0);
        assertEquals("数据线", tag.getText().toString());
        tag.performClick();
        assertEquals("数据线", shadowOf(second).getNextStartedActivity().getStringExtra("keyword"));
        // The clear action must remove every tag view.
        second.findViewById(R.id.search_tag_clear).performClick();
        assertEquals(0, tags.getChildCount());
    }

    /**
     * Counts the dialogs shown so far in the test that contain the given view. Shown dialogs
     * accumulate, so a count of 1 means exactly one such dialog has appeared.
     */
    private static int smartDialogs(int id) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) n++;
        return n;
    }

    @Test
    public void clipboardOnResumeShowsSmartSearchDialogs() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Pre-stored agreement flag, as the agree button writes it.
        PreferenceUtil.put(app, "user_argument", true);
        ClipboardManager clip = app.getSystemService(ClipboardManager.class);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        // With an empty clipboard, resuming MainActivity must show neither smart dialog.
        assertEquals(0, smartDialogs(R.id.d_ware_name) + smartDialogs(R.id.d_srch_keyword));

        // A Taobao item link with id 600323 must bring up the goods dialog, whose name ends with
        // the matching goods title.
        clip.setPrimaryClip(ClipData.newPlainText(null, "https://item.taobao.com/item.htm?id=600323"));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> smartDialogs(R.id.d_ware_name), 1);
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.d_ware_name);
        assertTrue(name.getText().toString().endsWith("桌面收纳盒抽屉式"));

        // Plain text that is not a link must bring up the keyword dialog showing that text.
        clip.setPrimaryClip(ClipData.newPlainText(null, "收纳"));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> smartDialogs(R.id.d_srch_keyword), 1);
        TextView keyword = ShadowDialog.getLatestDialog().findViewById(R.id.d_srch_keyword);
        assertEquals("收纳", keyword.getText().toString());
    }
}
