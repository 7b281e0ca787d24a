/*
 * Robolectric tests cover the user centre against a StandInServer on its default port: login from
 * the my tab, settings changes, logging off, messages and the unread badge, orders, point
 * exchange, and the collected and viewed goods lists. The signed-in user is written and read
 * through UserPresenter, and setUp empties the default Realm, so each test starts with no user and
 * no messages unless it saves them. Results that come back through startActivityForResult are
 * delivered by hand with receiveResult. List rows are reached by forcing a RecyclerView layout at
 * a fixed size, and network-driven values are awaited by polling with real-time sleeps and
 * main-looper idling.
 */
package com.iflytek.dz.voicereader.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.dz.voicereader.MainActivity;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.center.MyFragment;
import com.iflytek.dz.voicereader.cmp.adapter.HistoryAdapter;
import com.iflytek.dz.voicereader.cmp.adapter.OrderLinearAdapter;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.clipboard.ClipboardUtil;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.server.StandInServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.function.Supplier;

import io.realm.Realm;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UserCentreTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    /**
     * Polls at most 200 times, 25 ms apart, then asserts equality, so a timeout fails with both
     * values shown.
     */
    private static <T> void await(Supplier<T> value, T expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(value.get()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, value.get());
    }

    /**
     * Stores a signed-in user directly, skipping the login screen; the pid and token must match an
     * account the server accepts.
     */
    private static void save(String pid, String utoken, String phone, long points) {
        UserBean u = new UserBean();
        u.setPid(pid);
        u.setUtoken(utoken);
        u.setPhone(phone);
        u.setPoints(points);
        new UserPresenter().saveUser(u);
    }

    /**
     * Fills both fields before the click; the outcome arrives later, so callers wait for finishing
     * or a toast.
     */
    private static LoginActivity login(Intent intent, String phone, String psw) {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.login_psw)).setText(psw);
        act.findViewById(R.id.login_btn).performClick();
        return act;
    }

    /**
     * Measures and lays out the list at 1080×4000 so that the rows up to the given position get
     * view holders. findViewHolderForAdapterPosition returns null for any row not laid out, and
     * this helper then throws. Calling it again after the data changes rebinds the visible rows.
     */
    private static View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * The item count of the RecyclerView with the given id, read straight from its adapter.
     */
    private static int count(Activity act, int id) {
        return ((RecyclerView) act.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void loginFromMyTabShowsPhoneAndPoints() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        TextView phone = (TextView) row(my.getView().findViewById(R.id.my_parent_recycler), 0, R.id.my_phone);
        assertEquals("立即登录/注册", phone.getText().toString());
        phone.performClick();
        // The login screen is started for a result; its intent is reused to build LoginActivity
        // and later to deliver the result.
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginActivity act = login(open, "13700001003", "zhou88");
        await(act::isFinishing, true);
        // Robolectric never hands results back on its own: this forwards LoginActivity's result
        // code and intent to the host, which then refreshes the header.
        shadowOf(host).receiveResult(open, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        assertEquals("13700001003", phone.getText().toString());
        // The points text must read "25.0", taken from the account returned at login.
        assertEquals("25.0", ((TextView) phone.getRootView().findViewById(R.id.my_money)).getText().toString());
        assertEquals("1003", new UserPresenter().getUser().getPid());
    }

    @Test
    public void wrongPasswordToastsAndStaysLoggedOut() throws Exception {
        LoginActivity act = login(new Intent(), "13700001003", "bad");
        // On a rejected password the screen stays open and no user is stored.
        await(ShadowToast::getTextOfLatestToast, "手机号或密码错误");
        assertFalse(act.isFinishing());
        assertNull(new UserPresenter().getUser());
    }

    @Test
    public void settingsChangeWechatId() throws Exception {
        save("1003", "t1003c", "13700001003", 0);
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(R.id.setting_wechat_layout).performClick();
        // The wechat row opens the change screen for a result, and its intent starts
        // SettingChangeActivity here.
        Intent open = shadowOf(set).getNextStartedActivityForResult().intent;
        SettingChangeActivity change = Robolectric.buildActivity(SettingChangeActivity.class, open).setup().get();
        ((EditText) change.findViewById(R.id.change_edit)).setText("zhou_new");
        change.findViewById(R.id.change_btn).performClick();
        await(change::isFinishing, true);
        shadowOf(set).receiveResult(open, 999, shadowOf(change).getResultIntent());
        // The header must use the setting_wechat_my format with the new id, and the stored user
        // must carry it too.
        assertEquals(set.getString(R.string.setting_wechat_my, "zhou_new"), set.wechatTextb.getText().toString());
        assertEquals("zhou_new", new UserPresenter().getUser().getWechat());
    }

    @Test
    public void logoffCancelsAccountAndLogsOut() throws Exception {
        save("1004", "t1004d", "13600001004", 80);
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(R.id.setting_logoff_btn).performClick();
        // The logoff only runs after the dialog's sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.d_logoff_sure).performClick();
        await(set::isFinishing, true);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // The closing result flags "logout" for the caller, and the stored user is removed.
        assertTrue(shadowOf(set).getResultIntent().getBooleanExtra("logout", false));
        assertNull(new UserPresenter().getUser());
    }

    /**
     * Checking the type tab first makes the my tab a change of selection even when it was already
     * selected, so the radio group's change handling runs on every call.
     */
    private static MyFragment myTab(MainActivity a) {
        for (int id : new int[]{R.id.main_btm_menu_type, R.id.main_btm_menu_wode}) {
            ((RadioGroup) a.findViewById(R.id.main_btm_radio_group)).check(id);
            ShadowLooper.idleMainLooper();
        }
        return (MyFragment) a.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /**
     * Reads the my tab's private unreadCount by reflection.
     */
    private static int badge(MainActivity a) {
        return ReflectionHelpers.getField(a.findViewById(R.id.main_btm_menu_wode), "unreadCount");
    }

    /**
     * The service grid is a RecyclerView nested in row 0 of the parent list; position 2 in it is
     * the messages entry.
     */
    private static View service(MyFragment my, int position, int id) {
        RecyclerView services = (RecyclerView) row(my.getView().findViewById(R.id.my_parent_recycler), 0, R.id.my_serv_recycler);
        return row(services, position, id);
    }

    @Test
    public void messagesShowOnMyTabAndOneReadLowersTheCount() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = myTab(a);
        // With Realm emptied in setUp, all three unread messages come from the server.
        await(() -> badge(a), 3);
        assertEquals(View.VISIBLE, service(my, 2, R.id.my_serv_dot).getVisibility());
        ((View) service(my, 2, R.id.my_serv_icon).getParent()).performClick();
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        MessageActivity act = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView rv = act.findViewById(R.id.list_recycler);
        assertEquals(3, rv.getAdapter().getItemCount());
        row(rv, 0, R.id.recyc_message_item).performClick();
        // Tapping the first message opens the goods detail for sid 600051.
        assertEquals("600051", shadowOf(act).getNextStartedActivity().getStringExtra("sid"));
        act.findViewById(R.id.message_tab_b).performClick();
        await(() -> rv.getAdapter().getItemCount() > 0, true);
        act.onBackPressed();
        // The back press must return "checked", and reopening the my tab then counts one fewer
        // unread message: 3 becomes 2.
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("checked", false));
        myTab(a);
        await(() -> badge(a), 2);
    }

    @Test
    public void myTabOpensWithTheServerDownAndKeepsTheStoredCount() throws Exception {
        // Replaces the shared OkHttp client with one whose interceptor throws IOException on every
        // call, so each request fails.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("server down");
        }).build());
        // One message stored locally before launch is the only source the badge can count with the
        // server unreachable.
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(new MessageBean()));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        MyFragment my = myTab(a);
        await(() -> service(my, 2, R.id.my_serv_dot).getVisibility(), View.VISIBLE);
        assertEquals(1, badge(a));
    }

    @Test
    public void refusedStoredLoginShowsLoggedOutAndBannerAsksForLogin() throws Exception {
        // The token "wrong" does not match the account, so the stored login must be refused and
        // the header shown as logged out.
        save("1001", "wrong", "13800001001", 0);
        MyFragment my = myTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        TextView phone = (TextView) row(my.getView().findViewById(R.id.my_parent_recycler), 0, R.id.my_phone);
        await(() -> phone.getText().toString(), "立即登录/注册");
        // The banner click is refused with a toast while no valid login exists.
        my.OnBannerClick(0);
        await(ShadowToast::getTextOfLatestToast, "请先登录");
    }

    @Test
    public void committedOrderJoinsComingList() throws Exception {
        save("1003", "t1003c", "13700001003", 0);
        Intent coming = new Intent().putExtra("type", 1);
        // The supplier builds a new OrderListActivity on every poll, so each check sees a fresh
        // load of the coming list (type 1).
        await(() -> count(Robolectric.buildActivity(OrderListActivity.class, coming).setup().get(), R.id.list_recycler), 1);
        OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        ((EditText) commit.findViewById(R.id.order_commit_edit)).setText("2841003390455");
        commit.findViewById(R.id.order_commit_btn).performClick();
        await(ShadowToast::getTextOfLatestToast, "提交成功");
        // After a successful commit the coming list grows from 1 to 2.
        await(() -> count(Robolectric.buildActivity(OrderListActivity.class, coming).setup().get(), R.id.list_recycler), 2);
        ((EditText) commit.findViewById(R.id.order_commit_edit)).setText("2841003390455");
        commit.findViewById(R.id.order_commit_btn).performClick();
        await(ShadowToast::getTextOfLatestToast, "提交失败");
    }

    @Test
    public void exchangeDeductsPointsAndCopiesCode() throws Exception {
        // Starts with 2500 points. Redeeming the first gift must leave 1500, so that gift costs
        // 1000.
        save("1003", "t1003c", "13700001003", 2500);
        ExchangeActivity act = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView gifts = act.findViewById(R.id.exchange_gift_recycler);
        // Three gifts and one earlier exchange must load before the redeem click.
        await(() -> gifts.getAdapter().getItemCount(), 3);
        await(() -> count(act, R.id.exchange_his_recycler), 1);
        row(gifts, 0, R.id.tixian_hongbao_btn).performClick();
        await(() -> count(act, R.id.exchange_his_recycler), 2);
        assertEquals("我的积分：1500", ((TextView) act.findViewById(R.id.exchange_points)).getText().toString());
        RecyclerView his = act.findViewById(R.id.exchange_his_recycler);
        row(his, 0, R.id.tixian_his_item_qcode_copy).performClick();
        // Copying must put exactly the row's displayed code on the clipboard.
        assertEquals(((TextView) row(his, 0, R.id.tixian_his_item_qcode)).getText().toString(), ClipboardUtil.getClipboardText(act));
    }

    @Test
    public void myTabShowsTwoBannersAfterComingBack() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first call only opens the my tab; the second leaves it and comes back, and the
        // banner must then hold two pages.
        myTab(a);
        View banner = row(myTab(a).getView().findViewById(R.id.my_parent_recycler), 0, R.id.my_banner);
        assertEquals(2, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());
    }

    /**
     * Opens the detail by sid, waits for the server-loaded name, then collects it and waits for
     * the icon to switch.
     */
    private static void collect(String sid, String name) throws InterruptedException {
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, new Intent().putExtra("sid", sid)).setup().get();
        await(() -> ((TextView) d.findViewById(R.id.detail_name)).getText().toString(), name);
        ImageView star = d.findViewById(R.id.detail_collect);
        star.performClick();
        await(() -> shadowOf(star.getDrawable()).getCreatedFromResId(), R.mipmap.ic_d_collect);
    }

    /**
     * Waits until the first row of the given list is the expected sid. The list can be non-empty
     * earlier with other goods first.
     */
    private static RecyclerView saved(Class<? extends Activity> screen, String sid) throws InterruptedException {
        RecyclerView rv = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.list_recycler);
        await(() -> rv.getAdapter().getItemCount() > 0 && ((WareBean) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(0)).getSid().equals(sid), true);
        return rv;
    }

    @Test
    public void savedGoodsRowsShowTheirOwnPriceAndCoupon() throws Exception {
        save("1004", "t1004d", "13600001004", 0);
        collect("600170", "手剥巴旦木奶油味");
        // The collect row shows the current and original prices with the given spacing; both are
        // 12.70 here.
        TextView price = (TextView) row(saved(CollectActivity.class, "600170"), 0, R.id.recyc_collection_price);
        assertEquals(" 现价 12.70  原价:￥12.70", price.getText().toString());
        RecyclerView history = saved(HistoryActivity.class, "600170");
        View coupon = row(history, 0, R.id.recyc_history_coupon_layout);
        // Goods without a coupon keep the coupon block invisible, and the image must be narrower
        // than the screen.
        assertEquals(View.INVISIBLE, coupon.getVisibility());
        assertTrue(row(history, 0, R.id.recyc_history_img).getLayoutParams().width < history.getResources().getDisplayMetrics().widthPixels);
        collect("600068", "法式收腰连衣裙");
        ((HistoryAdapter) history.getAdapter()).setList(((HistoryAdapter) saved(HistoryActivity.class, "600068").getAdapter()).getData());
        row(history, 0, R.id.recyc_history_coupon_layout);
        // The same coupon view must now be visible, so binding sets visibility both ways instead
        // of only hiding it.
        assertEquals(View.VISIBLE, coupon.getVisibility());
    }

    @Test
    public void anInvalidOrderInACreditedOrdersRowShowsNoSettleTime() throws Exception {
        save("1003", "t1003c", "13700001003", 0);
        RecyclerView[] lists = new RecyclerView[2];
        // Loads the lists for types 2 and 3, each with one order, keeping type 2 at index 0.
        for (int type = 2; type <= 3; type++) {
            OrderListActivity act = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra("type", type)).setup().get();
            await(() -> count(act, R.id.list_recycler), 1);
            lists[type - 2] = act.findViewById(R.id.list_recycler);
        }
        TextView jtime = (TextView) row(lists[0], 0, R.id.order_list_item_jtime);
        View jifen = row(lists[0], 0, R.id.order_list_item_jifen);
        assertEquals("到账时间:2024-05-25", jtime.getText().toString());
        ((OrderLinearAdapter) lists[0].getAdapter()).setList(((OrderLinearAdapter) lists[1].getAdapter()).getData());
        row(lists[0], 0, R.id.order_list_item_jtime);
        // The rebound row must clear the settle time and drop the points background, not keep the
        // values from the earlier bind.
        assertEquals("", jtime.getText().toString());
        assertNull(jifen.getBackground());
    }
}
