/*
 * Network tests of the account and coupon APIs against the local server StandInServer starts on
 * its default port before each test. Each callback appends one string to got: either the parsed
 * field, or the failure code joined with the exception message. await polls until the expected
 * count arrives. Expected lists compare the whole of got, so the order of replies matters.
 */
package com.iflytek.dz.voicereader.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.bean.HdkCat;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.SmartSearchBean;
import com.iflytek.dz.voicereader.core.bean.convert.ConvertBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.ConvertCallback;
import com.iflytek.dz.voicereader.core.callback.HdkCatCallback;
import com.iflytek.dz.voicereader.core.callback.SmartSearchCallback;
import com.iflytek.dz.voicereader.server.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ApiServerTest {
    private final List<String> got = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        StandInServer.start(StandInServer.DEFAULT_PORT);
    }

    /**
     * Polls up to 200 times at 25 ms, about 5 seconds, running main-looper tasks between sleeps so
     * posted callbacks run. It then asserts the exact count, so a timeout or more than n replies
     * both fail.
     */
    private List<String> await(int n) throws InterruptedException {
        for (int i = 0; i < 200 && got.size() < n; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(n, got.size());
        return got;
    }

    private BeanResultCallback brc() {
        return new BeanResultCallback() {
            @Override public void onData(String data) { got.add(JSON.parseObject(data).getString("phone")); }
            @Override public void onFailure(int code, Exception e) { got.add(code + e.getMessage()); }
        };
    }

    @Test
    public void beanResultCallbackGetsTheCheckedUserOrTheServersCode() throws Exception {
        AccountApi.checkLogin("1001", "t1001a", "", brc());
        await(1);
        AccountApi.checkLogin("1001", "wrong", "", brc());
        // A valid token yields the phone field of the user data. A wrong token fails with code 0
        // and the server's message.
        assertEquals(List.of("13800001001", "0登录已失效"), await(2));
        AccountApi.send("1601", "extra");
        // send has no callback, so the test waits up to 100 × 25 ms for the server to keep a
        // message with code 1601. It then checks that a "report" message carrying the extra value
        // was kept.
        for (int i = 0; i < 100 && StandInServer.KEPT.stream().noneMatch(m -> "1601".equals(m.get("code"))); i++) Thread.sleep(25);
        assertTrue(StandInServer.KEPT.stream().anyMatch(m -> "report".equals(m.get("path")) && "extra".equals(m.get("extra"))));
    }

    @Test
    public void beanResultCallbackReportsAFailureWithoutMessage() {
        // An EOFException built without a message gives a null message, and string concatenation
        // turns code 7 plus null into "7null".
        brc().onError(null, new java.io.EOFException(), 7);
        assertEquals(List.of("7null"), got);
    }

    @Test
    public void hdkCatCallbackBuildsCategoriesWithTheirSubCategories() throws Exception {
        AccountApi.fetchCategories(new HdkCatCallback() {
            @Override public void onListSuccess(List<HdkCat> list) {
                // Packs the list size, the third category's main name and its first sub-category's
                // name into one string.
                got.add(list.size() + list.get(2).getMainName() + list.get(2).getList().get(0).getSonName());
            }
        });
        assertEquals(List.of("6数码耳机"), await(1));
    }

    private SmartSearchCallback smart() {
        return new SmartSearchCallback() {
            @Override public void onSmartSuccess(SmartSearchBean bean) { got.add("smart" + bean.getTitle()); }
            @Override public void onListSuccess(List<SearchBean> list) { got.add("list" + list.get(0).getTitle()); }
            @Override public void onFailure(int code, Exception e) { got.add(code + e.getMessage()); }
        };
    }

    @Test
    public void smartSearchMatchesALinkOrAPasswordOrSearchesTheText() throws Exception {
        CouponConvertApi.smartSearch("https://item.taobao.com/item.htm?id=600051", false, smart());
        await(1);
        CouponConvertApi.smartSearch("浴巾", false, smart());
        await(2);
        CouponConvertApi.smartSearch("https://item.taobao.com/item.htm?id=1", false, smart());
        // A link whose id the server knows yields the smart result, and plain text is searched as
        // a list. An unknown id fails with code 1 and the server's message.
        assertEquals(List.of("smart碎花雪纺连衣裙长款", "list珊瑚绒速干浴巾", "1未找到商品"), await(3));
    }

    private ConvertCallback convert() {
        return new ConvertCallback() {
            @Override public void onConvertSuccess(ConvertBean bean) { got.add(bean.getTbk_pwd() + bean.isHascoupon()); }
            @Override public void onFailure(int code, Exception e) { got.add(code + e.getMessage()); }
        };
    }

    @Test
    public void convertCallbackGetsThePasswordAndCouponStateOrFailsOnAnUnknownId() throws Exception {
        CouponConvertApi.convert("600051", convert());
        await(1);
        CouponConvertApi.convert("1", convert());
        // A known id yields the password joined with the coupon flag. An unknown id fails with
        // code 1.
        assertEquals(List.of("￥CV03￥true", "1商品不存在"), await(2));
    }
}
