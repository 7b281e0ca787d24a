package com.iflytek.dz.voicereader.cmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.center.MyFragment;
import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.bean.MessageBean;
import com.iflytek.dz.voicereader.core.bean.user.UserBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.clipboard.ClipboardUtil;
import com.iflytek.dz.voicereader.core.presenter.UserPresenter;
import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UserCentreTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
        Realm.getDefaultInstance().executeTransaction(Realm::deleteAll);
    }

    private static <T> void await(Supplier<T> value, T expected) throws InterruptedException {
        for (int i = 0; i < 200 && !expected.equals(value.get()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(expected, value.get());
    }

    private static void save(String pid, String utoken, String phone, long points) {
        UserBean u = new UserBean();
        u.setPid(pid);
        u.setUtoken(utoken);
        u.setPhone(phone);
        u.setPoints(points);
        new UserPresenter().saveUser(u);
    }

    private static LoginActivity login(Intent intent, String phone, String psw) {
        LoginActivity act = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) act.findViewById(R.id.login_phone)).setText(phone);
        ((EditText) act.findViewById(R.id.login_psw)).setText(psw);
        act.findViewById(R.id.login_btn).performClick();
        return act;
    }

    private static View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static int count(Activity act, int id) {
        return ((RecyclerView) act.findViewById(id)).getAdapter().getItemCount();
    }

    @Test
    public void loginFromMyTabShowsPhoneAndPoints() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        TextView phone = (TextView) row(my.getView().findViewById(R.id.my_parent_recycler), 0, R.id.my_phone);
        assertEquals("立即登录/注册", phone.getText().toString());
        phone.performClick();
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginActivity act = login(open, "13700001003", "zhou88");
        await(act::isFinishing, true);
        shadowOf(host).receiveResult(open, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
        assertEquals("13700001003", phone.getText().toString());
        assertEquals("25.0", ((TextView) phone.getRootView().findViewById(R.id.my_money)).getText().toString());
        assertEquals("1003", new UserPresenter().getUser().getPid());
    }

    @Test
    public void wrongPasswordToastsAndStaysLoggedOut() throws Exception {
        LoginActivity act = login(new Intent(), "13700001003", "bad");
        await(ShadowToast::getTextOfLatestToast, "手机号或密码错误");
        assertFalse(act.isFinishing());
        assertNull(new UserPresenter().getUser());
    }

    @Test
    public void settingsChangeWechatId() throws Exception {
        save("1003", "t1003c", "13700001003", 0);
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(R.id.setting_wechat_layout).performClick();
        Intent open = shadowOf(set).getNextStartedActivityForResult().intent;
        SettingChangeActivity change = Robolectric.buildActivity(SettingChangeActivity.class, open).setup().get();
        ((EditText) change.findViewById(R.id.change_edit)).setText("zhou_new");
        change.findViewById(R.id.change_btn).performClick();
        await(change::isFinishing, true);
        shadowOf(set).receiveResult(open, 999, shadowOf(change).getResultIntent());
        assertEquals(set.getString(R.string.setting_wechat_my, "zhou_new"), set.wechatTextb.getText().toString());
        assertEquals("zhou_new", new UserPresenter().getUser().getWechat());
    }

    @Test
    public void logoffCancelsAccountAndLogsOut() throws Exception {
        save("1004", "t1004d", "13600001004", 80);
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        set.findViewById(R.id.setting_logoff_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.d_logoff_sure).performClick();
        await(set::isFinishing, true);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(set).getResultIntent().getBooleanExtra("logout", false));
        assertNull(new UserPresenter().getUser());
    }

    @Test
    public void historyAndCollectListAndRemoveRows() throws Exception {
        save("1003", "t1003c", "13700001003", 0);
        String ware = "{\"sid\":\"600017\",\"sname\":\"纯棉短袖T恤女宽松\",\"sprice\":30.0}";
        int[] added = {0};
        BeanResultCallback cb = new BeanResultCallback() {
            @Override public void onData(String data) { added[0]++; }
        };
        AccountApi.addHistory("1003", "t1003c", ware, cb);
        AccountApi.addCollect("1003", "t1003c", ware, cb);
        await(() -> added[0], 2);
        for (Class<? extends Activity> type : java.util.Arrays.asList(HistoryActivity.class, CollectActivity.class)) {
            Activity act = Robolectric.buildActivity(type).setup().get();
            await(() -> count(act, R.id.list_recycler), 1);
            row(act.findViewById(R.id.list_recycler), 0, type == HistoryActivity.class
                    ? R.id.recyc_history_cancel : R.id.recyc_collection_cancel).performClick();
            await(() -> count(act, R.id.list_recycler), 0);
        }
    }

    @Test
    public void messageRowIsMarkedReadAndGoodsMessagesList() throws Exception {
        Realm.getDefaultInstance().executeTransaction(r -> {
            MessageBean m = new MessageBean();
            m.setSid("600017");
            m.setSname("纯棉短袖T恤女宽松");
            m.setDate("2024-05-08 10:00:00");
            r.copyToRealmOrUpdate(m);
        });
        MessageActivity act = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.list_recycler);
        row(rv, 0, R.id.recyc_message_item).performClick();
        assertEquals(1, Realm.getDefaultInstance().where(MessageBean.class).equalTo("state", 1).count());
        act.findViewById(R.id.message_tab_b).performClick();
        await(() -> rv.getAdapter().getItemCount() > 0, true);
        act.onBackPressed();
        assertEquals(456, shadowOf(act).getResultCode());
        assertTrue(shadowOf(act).getResultIntent().getBooleanExtra("checked", false));
    }

    @Test
    public void committedOrderJoinsComingList() throws Exception {
        save("1003", "t1003c", "13700001003", 0);
        Intent coming = new Intent().putExtra("type", 1);
        await(() -> count(Robolectric.buildActivity(OrderListActivity.class, coming).setup().get(), R.id.list_recycler), 1);
        OrderCommitActivity commit = Robolectric.buildActivity(OrderCommitActivity.class).setup().get();
        ((EditText) commit.findViewById(R.id.order_commit_edit)).setText("2841003390455");
        commit.findViewById(R.id.order_commit_btn).performClick();
        await(ShadowToast::getTextOfLatestToast, "提交成功");
        await(() -> count(Robolectric.buildActivity(OrderListActivity.class, coming).setup().get(), R.id.list_recycler), 2);
        ((EditText) commit.findViewById(R.id.order_commit_edit)).setText("2841003390455");
        commit.findViewById(R.id.order_commit_btn).performClick();
        await(ShadowToast::getTextOfLatestToast, "提交失败");
    }

    @Test
    public void exchangeDeductsPointsAndCopiesCode() throws Exception {
        save("1003", "t1003c", "13700001003", 2500);
        ExchangeActivity act = Robolectric.buildActivity(ExchangeActivity.class).setup().get();
        RecyclerView gifts = act.findViewById(R.id.exchange_gift_recycler);
        await(() -> gifts.getAdapter().getItemCount(), 3);
        await(() -> count(act, R.id.exchange_his_recycler), 1);
        row(gifts, 0, R.id.tixian_hongbao_btn).performClick();
        await(() -> count(act, R.id.exchange_his_recycler), 2);
        assertEquals("我的积分：1500", ((TextView) act.findViewById(R.id.exchange_points)).getText().toString());
        RecyclerView his = act.findViewById(R.id.exchange_his_recycler);
        row(his, 0, R.id.tixian_his_item_qcode_copy).performClick();
        assertEquals(((TextView) row(his, 0, R.id.tixian_his_item_qcode)).getText().toString(), ClipboardUtil.getClipboardText(act));
    }
}
