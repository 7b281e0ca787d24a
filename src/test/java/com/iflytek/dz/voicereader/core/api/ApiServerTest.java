package com.iflytek.dz.voicereader.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.MainApplication;
import com.iflytek.dz.voicereader.core.api.convert.CouponConvertApi;
import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.bean.HdkCat;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.SmartSearchBean;
import com.iflytek.dz.voicereader.core.bean.convert.ConvertBean;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.ConvertCallback;
import com.iflytek.dz.voicereader.core.callback.HdkCallback;
import com.iflytek.dz.voicereader.core.callback.HdkCatCallback;
import com.iflytek.dz.voicereader.core.callback.SearchCallback;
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
        AccountApi.checkLogin("1002", "t1002b", "", brc());
        await(2);
        AccountApi.checkLogin("1001", "wrong", "", brc());
        assertEquals(List.of("13800001001", "13900001002", "0登录已失效"), await(3));
        AccountApi.send("1601", "extra");
        for (int i = 0; i < 100 && StandInServer.KEPT.stream().noneMatch(m -> "1601".equals(m.get("code"))); i++) Thread.sleep(25);
        assertTrue(StandInServer.KEPT.stream().anyMatch(m -> "report".equals(m.get("path")) && "extra".equals(m.get("extra"))));
    }

    private HdkCallback hdk() {
        return new HdkCallback() {
            @Override public void onListSuccess(List<HdkBean> list) { got.add(list.size() + list.get(0).getItemtitle()); }
            @Override public void onFailure(int code, Exception e) { got.add(code + e.getMessage()); }
        };
    }

    @Test
    public void hdkCallbackListsTheCategoryOrSubCategoryAndFailsOnAnUnknownOne() throws Exception {
        AccountApi.requestGoodsList(1, "女装", 1, hdk());
        await(1);
        AccountApi.requestGoodsList(1, "耳机", -1, hdk());
        await(2);
        AccountApi.requestGoodsList(1, "没有", -1, hdk());
        assertEquals(List.of("4纯棉短袖T恤女宽松", "1蓝牙耳机无线降噪", "0分类不存在"), await(3));
    }

    @Test
    public void hdkCatCallbackBuildsCategoriesWithTheirSubCategories() throws Exception {
        AccountApi.fetchCategories(new HdkCatCallback() {
            @Override public void onListSuccess(List<HdkCat> list) {
                got.add(list.size() + list.get(2).getMainName() + list.get(2).getList().get(0).getSonName());
            }
        });
        assertEquals(List.of("6数码耳机"), await(1));
    }

    private SearchCallback search() {
        return new SearchCallback() {
            @Override public void onListSuccess(List<SearchBean> list) { got.add(list.get(0).getZk_final_price() - list.get(0).getCoupon() + ""); }
            @Override public void onFailure(int code, Exception e) { got.add(code + e.getMessage()); }
        };
    }

    @Test
    public void searchCallbackGetsResultsSortedAsAskedAndFailsOnAnUnknownSort() throws Exception {
        CouponConvertApi.searchTaobaoGoods("数据线", 1, 30, 20, false, search());
        await(1);
        CouponConvertApi.searchTaobaoGoods("数据线", 1, 30, 21, false, search());
        await(2);
        CouponConvertApi.searchTaobaoGoods("数据线", 1, 30, 99, false, search());
        assertEquals(List.of("31.7", "4.9", "1参数错误"), await(3));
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
        com.iflytek.dz.voicereader.core.api.search.CouponConvertApi.smartSearch("https://item.taobao.com/item.htm?id=600051", false, smart());
        await(1);
        com.iflytek.dz.voicereader.core.api.search.CouponConvertApi.smartSearch("浴巾", false, smart());
        await(2);
        com.iflytek.dz.voicereader.core.api.search.CouponConvertApi.smartSearch("https://item.taobao.com/item.htm?id=1", false, smart());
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
        CouponConvertApi.convert("600204", convert());
        await(2);
        CouponConvertApi.convert("1", convert());
        assertEquals(List.of("￥CV03￥true", "￥CV4C￥false", "1商品不存在"), await(3));
    }
}
