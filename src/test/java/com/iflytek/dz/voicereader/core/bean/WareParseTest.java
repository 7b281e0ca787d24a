/*
 * Checks that each goods bean type parsed from JSON maps onto WareBean. The check helper compares
 * seven shared fields: id, icon, user type, price, coupon, sales and coupon link. Each test then
 * adds the fields only some sources fill, and the null result for an empty bean.
 */
package com.iflytek.dz.voicereader.core.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.iflytek.dz.voicereader.core.util.BeanConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WareParseTest {

    /**
     * Floats are compared with zero tolerance, so each parsed value must equal its float literal
     * exactly.
     */
    private static void check(WareBean w, String sid, String icon, int mtype, float sprice, float coupon, String sales, String cllink) {
        assertEquals(sid, w.getSid());
        assertEquals(icon, w.getSicon());
        assertEquals(mtype, w.getMtype());
        assertEquals(sprice, w.getSprice(), 0f);
        assertEquals(coupon, w.getCoupon(), 0f);
        assertEquals(sales, w.getSales());
        assertEquals(cllink, w.getCllink());
    }

    @Test
    public void searchBeansParseIntoWare() {
        SearchBean s = JSON.parseArray("[{\"item_id\":\"11\",\"title\":\"T\",\"white_image\":\"w\",\"zk_final_price\":30,"
                + "\"reserve_price\":40,\"coupon\":5,\"fcode\":150,\"user_type\":2,\"sales\":\"1万+\",\"volume\":9,"
                + "\"coupon_share_url\":\"c\",\"url\":\"u\"}]", SearchBean.class).get(0);
        WareBean w = SearchBean.parse(s);
        // white_image becomes the icon and zk_final_price 30 the sale price. The text sales "1万+"
        // is kept over volume 9.
        check(w, "11", "w", 2, 30f, 5f, "1万+", "c");
        assertEquals("T", w.getSname());
        assertEquals(40f, w.getSyprice(), 0f);
        assertEquals(150f, w.getFcode(), 0f);
        assertEquals("u", w.getSllink());
        w = SmartSearchBean.parse(JSON.parseObject("{\"item_id\":\"12\",\"pict_url\":\"p\",\"white_image\":\"w\",\"user_type\":1,"
                + "\"zk_final_price\":9.9,\"volume\":9}", SmartSearchBean.class));
        // For this bean pict_url wins over white_image, and sales come from volume as the text
        // "9". With no coupon data the coupon is 0 and the link null.
        check(w, "12", "p", 1, 9.9f, 0f, "9", null);
        assertNull(SearchBean.parse(new SearchBean()));
    }

    @Test
    public void guessZtkAndMaterielBeansParseIntoWare() {
        String guess = "[{\"tao_id\":\"21\",\"pict_url\":\"p\",\"user_type\":0,\"coupon_info_money\":3,\"size\":20,"
                + "\"quanhou_jiage\":17,\"volume\":7,\"fcode\":40,\"coupon_click_url\":\"c\",\"item_url\":\"i\"}]";
        // The same JSON feeds both bean types. The sale price comes from size 20, not
        // quanhou_jiage 17, and the coupon from coupon_info_money 3.
        check(GuessLikeBean.parse(JSON.parseArray(guess, GuessLikeBean.class).get(0)), "21", "p", 0, 20f, 3f, "7", "c");
        check(ZtkBean.parse(JSON.parseArray(guess, ZtkBean.class).get(0)), "21", "p", 0, 20f, 3f, "7", "c");
        assertNull(ZtkBean.parse(new ZtkBean()));
        // zk_final_price arrives as the string "29.9" and must still parse to 29.9f.
        TbMaterielBean m = JSON.parseArray("[{\"item_id\":\"31\",\"pict_url\":\"p\",\"user_type\":1,\"zk_final_price\":\"29.9\","
                + "\"coupon_amount\":5,\"volume\":3,\"coupon_share_url\":\"c\",\"click_url\":\"k\"}]", TbMaterielBean.class).get(0);
        WareBean w = TbMaterielBean.parse(m);
        check(w, "31", "p", 1, 29.9f, 5f, "3", "c");
        assertEquals("k", w.getSllink());
    }

    @Test
    public void hdkAndPddBeansConvert() {
        HdkBean b = JSON.parseArray("[{\"itemid\":\"41\",\"itempic\":\"p\",\"itemprice\":\"19.9\",\"couponmoney\":\"5\","
                + "\"itemsale\":\"88\",\"shoptype\":\"B\",\"tkmoney\":\"2.5\",\"couponurl\":\"c\"}]", HdkBean.class).get(0);
        WareBean w = BeanConverter.toWareBean(b);
        // shoptype "B" maps to user type 1, and the string price and coupon parse to floats.
        check(w, "41", "p", 1, 19.9f, 5f, "88", "c");
        PinduoduoBean p = JSON.parseObject("{\"goodsId\":\"51\",\"minGroupPrice\":8,\"salesTip\":\"3万+\"}", PinduoduoBean.class);
        SearchBean s = BeanConverter.fromPddBeans(Collections.singletonList(p)).get(0);
        // A PinduoduoBean passes through SearchBean on its way to WareBean. It gets user type 2,
        // its price from minGroupPrice and its sales from salesTip, with no icon or link.
        check(SearchBean.parse(s), "51", null, 2, 8f, 0f, "3万+", null);
    }
}
