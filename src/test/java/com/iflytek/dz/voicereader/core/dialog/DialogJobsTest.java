/*
 * Tests each dialog class through the shared BaseDialog path. open attaches a listener that logs
 * show, close and clicks, shows the dialog, and drains the main looper. tap clicks views in
 * contentView in turn. A click logs the view's tag if it has one, else "click", so expected lists
 * can tell tagged buttons, numbered from 0, apart from plain ones. assertEvents checks the whole
 * sequence and that the dialog ended closed.
 */
package com.iflytek.dz.voicereader.core.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.iflytek.dz.voicereader.MainApplication;
import android.view.View;
import android.widget.TextView;

import com.iflytek.dz.voicereader.core.R;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.bean.rotary.CopPrize;
import com.iflytek.dz.voicereader.core.view.dialog.DialogListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DialogJobsTest {
    /**
     * Built per test instance, so each test gets a fresh activity and an empty event list.
     */
    private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> events = new ArrayList<>();

    private <T extends BaseDialog> T open(T dialog) {
        dialog.setListener(new DialogListener() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onClose() { events.add("close"); }
            // Tags are logged as objects, so the expected lists mix strings with Integers that
            // must equal the tags.
            @Override public void onClick(View view) { events.add(view.getTag() != null ? view.getTag() : "click"); }
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private void tap(BaseDialog dialog, int... ids) {
        for (int id : ids) {
            dialog.contentView.findViewById(id).performClick();
            // Idling after every click lets a click that closes the dialog finish before the next
            // tap.
            ShadowLooper.idleMainLooper();
        }
    }

    private String text(BaseDialog dialog, int id) {
        return ((TextView) dialog.contentView.findViewById(id)).getText().toString();
    }

    private void assertEvents(BaseDialog dialog, Object... expected) {
        assertEquals(Arrays.asList(expected), events);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmShowsTitleSureClicksCancelCloses() {
        ConfirmDialog d = open(new ConfirmDialog(act, "确定不再逛一会了吗？"));
        assertEquals("确定不再逛一会了吗？", text(d, R.id.d_base_title));
        tap(d, R.id.d_base_sure, R.id.d_base_cancel);
        assertEvents(d, "show", "click", "close");
    }

    @Test
    public void exitAdShowsAdAndTagsCloseAndSure() {
        ExitAdDialog d = new ExitAdDialog(act);
        // The dialog must still be showing after the ad view is added. clearAndDismiss must also
        // empty the ad container, checked by a child count of 0.
        open(d).showAdView(new TextView(act));
        assertTrue(d.isShowing());
        tap(d, R.id.d_exit_tb_close, R.id.d_exit_tb_sure);
        d.clearAndDismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((android.view.ViewGroup) d.contentView.findViewById(R.id.d_exit_tb_adv_content)).getChildCount());
        assertEvents(d, "show", 0, 1, "close");
    }

    @Test
    public void agreementTagsLinksAndButtons() {
        AgreementDialog d = open(new AgreementDialog(act));
        tap(d, R.id.d_agree_user, R.id.d_agree_privacy, R.id.d_agree_disagree, R.id.d_agree_agree);
        // All four views, including agree and disagree, only log tags 0 to 3. The dialog stays
        // open until dismiss() is called.
        assertTrue(d.isShowing());
        d.dismiss();
        ShadowLooper.idleMainLooper();
        assertEvents(d, "show", 0, 1, 2, 3, "close");
    }

    @Test
    public void searchKeywordShowsKeywordSearchClicksCloseCloses() {
        SearchKeywordDialog d = open(new SearchKeywordDialog(act, "蓝牙耳机"));
        assertEquals("蓝牙耳机", text(d, R.id.d_srch_keyword));
        tap(d, R.id.d_srch_btn, R.id.d_srch_close);
        assertEvents(d, "show", "click", "close");
    }

    @Test
    public void wareShowsGoodsViewClicksCloseCloses() {
        WareBean ware = new WareBean();
        ware.setSname("保温杯");
        ware.setSprice(30f);
        ware.setCoupon(10f);
        ware.setSyprice(59f);
        WareDialog d = open(new WareDialog(act, ware));
        assertTrue(text(d, R.id.d_ware_name).endsWith("保温杯"));
        // The price text is sale price minus coupon, 30 − 10 = 20, shown with two decimals. The
        // original price 59 is not checked.
        assertEquals("券后￥20.00", text(d, R.id.d_ware_price));
        assertTrue(text(d, R.id.d_ware_coupon).contains("10"));
        tap(d, R.id.d_ware_btn, R.id.d_ware_close);
        assertEvents(d, "show", "click", "close");
    }

    @Test
    public void rotaryPrizeShowsPrizeButtonClicksCloseCloses() {
        CopPrize prize = new CopPrize();
        prize.setSname("电动牙刷");
        prize.setZk(50f);
        prize.setCoupon(20f);
        RotaryPrizeDialog d = open(new RotaryPrizeDialog(act, prize));
        assertEquals("电动牙刷", text(d, R.id.rot_cp_name));
        // The same subtraction for a prize, 50 − 20 = 30, but this layout puts a space after the
        // currency sign.
        assertEquals("券后￥ 30.00", text(d, R.id.rot_cp_price));
        tap(d, R.id.rot_cp_btn, R.id.rot_cp_close);
        assertEvents(d, "show", "click", "close");
    }

    @Test
    public void rotaryLoginButtonClicksCloseCloses() {
        RotaryLoginDialog d = open(new RotaryLoginDialog(act));
        assertEquals("立即登录", text(d, R.id.d_rot_login_btn));
        tap(d, R.id.d_rot_login_btn, R.id.d_rot_login_close);
        assertEvents(d, "show", "click", "close");
    }

    @Test
    public void shareTagsTargetsCancelCloses() {
        ShareDialog d = open(new ShareDialog(act));
        tap(d, R.id.dialog_share_wechat, R.id.dialog_share_wxMoments, R.id.dialog_share_save, R.id.dialog_share_cancel);
        // The three share targets log tags 0 to 2; cancel logs no click, only the close.
        assertEvents(d, "show", 0, 1, 2, "close");
    }

    @Test
    public void bottomMenuAndLogoffSureClicksCancelCloses() {
        BottomMenuDialog menu = open(new BottomMenuDialog(act));
        assertEquals("保存图片", text(menu, R.id.d_bmenu_btn_sure));
        tap(menu, R.id.d_bmenu_btn_sure, R.id.d_bmenu_btn_cancel);
        assertEvents(menu, "show", "click", "close");
        // Clearing events lets the second dialog be checked against a fresh sequence.
        events.clear();
        LogoffDialog logoff = open(new LogoffDialog(act));
        tap(logoff, R.id.d_logoff_sure, R.id.d_logoff_cancel);
        assertEvents(logoff, "show", "click", "close");
    }

    @Test
    public void nineFunImageClicksCloseIconOnlyCloses() {
        NineFunDialog d = open(new NineFunDialog(act));
        // The image logs a plain click; the close icon logs only the close.
        tap(d, R.id.d_nine_fun_img, R.id.d_nine_fun_close);
        assertEvents(d, "show", "click", "close");
    }

    @Test
    public void loadingDialogsShowTheirSpinnerAndCloseOnBack() {
        LoginLoadingDialog login = open(new LoginLoadingDialog(act));
        assertEquals("正在登录", text(login, R.id.login_loading_txt));
        // Back on the most recently shown dialog closes it. Only the second dialog goes to
        // assertEvents, yet the list holds both dialogs' show and close.
        ShadowDialog.getLatestDialog().onBackPressed();
        LoadingDialog loading = open(new LoadingDialog(act));
        assertTrue(loading.contentView.findViewById(R.id.d_loading_view).isShown());
        ShadowDialog.getLatestDialog().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEvents(loading, "show", "close", "show", "close");
    }

    @Test
    public void taobaoCouponGetsWareBeforeInitViewAndCloses() {
        WareBean ware = new WareBean();
        ware.setSicon("http://127.0.0.1/a.png");
        // The ware, with only an icon set, goes in through the constructor. Tapping close must log
        // just the close.
        TaobaoCouponDialog d = open(new TaobaoCouponDialog(act, ware));
        tap(d, R.id.d_go_tb_close);
        assertEvents(d, "show", "close");
    }
}
