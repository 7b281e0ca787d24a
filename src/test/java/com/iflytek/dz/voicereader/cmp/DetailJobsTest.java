/*
 * Robolectric tests cover the goods detail screen and the Taobao coupon dialog against a
 * StandInServer on its default port. Goods reach DetailActivity either as a JSON-encoded WareBean
 * under "data" or as a "sid" the screen loads from the server. After a buy or dialog confirm, the
 * started intent's data string shows which link was opened. Collecting and viewing goods must make
 * them appear in the collect and history lists. Every wait polls a condition with real-time sleeps
 * while idling the main looper, for about 5 s at most.
 */
package com.iflytek.dz.voicereader.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.dialog.TaobaoCouponDialog;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DetailJobsTest {
    /**
     * Base URL of the local server. Converted buy links are expected under its "item?id=" path.
     */
    private static final String SERVER = "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/";

    @Before
    public void startServer() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    /**
     * Up to 200 rounds of 25 ms: each round sleeps, then runs the main-looper tasks posted by
     * network callbacks. It fails only if the condition is still false after the last round.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The screen counts as loaded once the name view shows the expected name, whether it came from
     * the intent or from the server.
     */
    private static Activity detail(Intent intent, String name) throws InterruptedException {
        Activity a = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        await(() -> text(a, R.id.detail_name).equals(name));
        return a;
    }

    private static WareBean ware(String sid, float price, float coupon) {
        WareBean w = new WareBean();
        w.setSid(sid);
        w.setSname("测试商品");
        w.setSprice(price);
        w.setCoupon(coupon);
        w.setCllink("http://coupon/" + sid);
        return w;
    }

    /**
     * Unlike peekNextStartedActivity, this removes the intent from the queue, so each later peek
     * sees only newer starts.
     */
    private static Intent opened(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void eachEntryFormShowsGivenOrLoadedGoods() throws Exception {
        Intent data = new Intent().putExtra("data", JSON.toJSONString(ware("600051", 9.9f, 3)));
        // The price line is sprice minus coupon, two decimals: 9.9 - 3 gives 6.90.
        assertEquals("券后 ￥6.90", text(detail(data, "测试商品"), R.id.detail_price));
        // The same intent gets more extras: the reqcode and shop_type entry path must still show
        // the passed goods and the same price.
        data.putExtra("reqcode", 2019).putExtra("shop_type", 1);
        assertEquals("券后 ￥6.90", text(detail(data, "测试商品"), R.id.detail_price));
        // Only a sid is given, so name, price and the two detail pictures must come from the
        // server's record for 600068.
        Intent byId = new Intent().putExtra("sid", "600068").putExtra("fcode", 7.2f).putExtra("shop_type", 1);
        Activity a = detail(byId, "法式收腰连衣裙");
        assertEquals("券后 ￥72.30", text(a, R.id.detail_price));
        // The picture list fills after the text does, so it gets its own wait.
        await(() -> ((RecyclerView) a.findViewById(R.id.detail_pics)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void buyConvertsAndOpensServersLink() throws Exception {
        Activity a = detail(new Intent().putExtra("sid", "600017"), "纯棉短袖T恤女宽松");
        a.findViewById(R.id.detail_buy).performClick();
        // The buy click starts the browser only after a server round trip, so the test peeks until
        // an intent is queued.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The opened link is the server's converted item link, not the goods' coupon link.
        assertEquals(SERVER + "item?id=600017", opened(a).getDataString());
    }

    @Test
    public void collectedAndViewedGoodsAreInTheUserLists() throws Exception {
        UserBean user = new UserBean();
        user.setPid("1002");
        user.setUtoken("t1002b");
        // A stored user must exist before opening the detail, or the collect action has no account
        // to record against.
        new UserPresenter().saveUser(user);
        Activity a = detail(new Intent().putExtra("data", JSON.toJSONString(ware("600034", 63.9f, 5))), "测试商品");
        ImageView collect = a.findViewById(R.id.detail_collect);
        collect.performClick();
        // The icon changes to the collected drawable only after the request succeeds, which
        // signals the collect finished.
        await(() -> shadowOf(collect.getDrawable()).getCreatedFromResId() == R.mipmap.ic_d_collect);
        // Only opening the detail screen counts as viewing, so 600034 must be the single row in
        // both the collect and the history lists.
        for (Class<? extends Activity> list : Arrays.asList(CollectActivity.class, HistoryActivity.class)) {
            RecyclerView recycler = Robolectric.buildActivity(list).setup().get().findViewById(R.id.list_recycler);
            await(() -> recycler.getAdapter().getItemCount() == 1);
            assertEquals("600034", ((WareBean) ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getItem(0)).getSid());
        }
    }

    @Test
    public void couponDialogSureOpensConvertedCachedOrFallbackLinkAndCloses() throws Exception {
        // A bare Activity is enough to host the dialogs and record the browser intents they start.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        WareBean converted = ware("600068", 10, 2);
        // Calling dismissAndHideLoading on a dialog that was never shown must not fail before the
        // loop starts.
        new TaobaoCouponDialog(a, converted).dismissAndHideLoading();
        // wares and links pair by index: both 600068 entries must open the server's converted
        // link, while sid 999 must fall back to its own coupon link.
        WareBean[] wares = {converted, converted, ware("999", 10, 2)};
        String[] links = {SERVER + "item?id=600068", SERVER + "item?id=600068", "http://coupon/999"};
        for (int i = 0; i < wares.length; i++) {
            TaobaoCouponDialog d = new TaobaoCouponDialog(a, wares[i]);
            d.show();
            d.contentView.findViewById(R.id.d_go_tb_sure).performClick();
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(links[i], opened(a).getDataString());
            // After each confirm, no dialog shown so far in the test may still be showing.
            assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(android.app.Dialog::isShowing));
        }
    }
}
