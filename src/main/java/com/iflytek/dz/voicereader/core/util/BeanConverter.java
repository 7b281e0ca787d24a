/*
 * Maps the beans returned by several goods sources into the shared WareBean or SearchBean shapes.
 * Prices arriving as text go through toFloat, and shop types become 0 or 1, with 2 for Pinduoduo.
 * Each list method returns a new ArrayList, and a null input gives an empty list, but a null
 * element inside a list would throw.
 */
package com.iflytek.dz.voicereader.core.util;

import android.text.TextUtils;

import com.iflytek.dz.voicereader.core.bean.HdkBean;
import com.iflytek.dz.voicereader.core.bean.HdkRankBean;
import com.iflytek.dz.voicereader.core.bean.MaterialBean;
import com.iflytek.dz.voicereader.core.bean.PinduoduoBean;
import com.iflytek.dz.voicereader.core.bean.RankBean;
import com.iflytek.dz.voicereader.core.bean.SearchBean;
import com.iflytek.dz.voicereader.core.bean.WareBean;
import com.iflytek.dz.voicereader.core.constant.Platform;

import java.util.ArrayList;
import java.util.List;

public class BeanConverter {

    private static float toFloat(String value) {
        // Empty or null text gives 0. Non-numeric text throws NumberFormatException from
        // parseFloat.
        return TextUtils.isEmpty(value) ? 0 : Float.parseFloat(value);
    }

    private static int hdkShopType(String shoptype) {
        // "B" gives 1, and anything else, including null, gives 0. WareDialog shows taobao for 0
        // and tmall otherwise.
        return "B".equals(shoptype) ? 1 : 0;
    }

    public static WareBean toWareBean(HdkBean bean) {
        WareBean ware = new WareBean();
        ware.setSid(bean.getItemid());
        ware.setSname(bean.getItemtitle());
        ware.setSicon(bean.getItempic());
        ware.setMtype(hdkShopType(bean.getShoptype()));
        ware.setSprice(toFloat(bean.getItemprice()));
        // The source has no separate original price here, so the original price equals the current
        // price and the struck-through line shows the same amount.
        ware.setSyprice(ware.getSprice());
        ware.setCoupon(toFloat(bean.getCouponmoney()));
        ware.setSales(bean.getItemsale());
        ware.setFcode(bean.getFcode());
        ware.setCllink(bean.getCouponurl());
        return ware;
    }

    /**
     * fromMaterialBeans also passes MaterialBean values here, so MaterialBean must be a subtype of
     * RankBean.
     */
    private static SearchBean fromDtk(RankBean bean) {
        SearchBean item = new SearchBean();
        item.setItem_id(bean.getGoodsId());
        item.setTitle(bean.getTitle());
        item.setPict_url(bean.getMainPic());
        // Both price fields take the original price, so the final price shown before the coupon is
        // not a discounted one.
        item.setZk_final_price(bean.getOriginalPrice());
        item.setReserve_price(bean.getOriginalPrice());
        item.setCoupon(bean.getCouponPrice());
        item.setFcode(bean.getFcode());
        item.setUser_type(bean.getShopType());
        item.setVolume(bean.getMonthSales());
        item.setShop_title(bean.getShopName());
        item.setCoupon_share_url(bean.getCouponLink());
        return item;
    }

    public static List<SearchBean> convertRankBeans(List<RankBean> beans) {
        List<SearchBean> list = new ArrayList<>();
        if (beans != null) {
            for (RankBean bean : beans) list.add(fromDtk(bean));
        }
        return list;
    }

    public static List<SearchBean> fromMaterialBeans(List<MaterialBean> beans) {
        List<SearchBean> list = new ArrayList<>();
        if (beans != null) {
            for (MaterialBean bean : beans) list.add(fromDtk(bean));
        }
        return list;
    }

    public static List<SearchBean> convertHdkRankBeans(List<HdkRankBean> beans) {
        List<SearchBean> list = new ArrayList<>();
        if (beans == null) {
            return list;
        }
        for (HdkRankBean bean : beans) {
            SearchBean item = new SearchBean();
            item.setItem_id(bean.getItemid());
            item.setTitle(bean.getItemtitle());
            item.setPict_url(bean.getItempic());
            // The final and reserve prices are the same parsed itemprice. An empty itemprice gives
            // 0.
            item.setZk_final_price(toFloat(bean.getItemprice()));
            item.setReserve_price(item.getZk_final_price());
            item.setCoupon(toFloat(bean.getCouponmoney()));
            item.setFcode(bean.getFcode());
            item.setUser_type(hdkShopType(bean.getShoptype()));
            // Sales arrive as text and are parsed as a float, then truncated. For example,
            // "1234.6" becomes 1234.
            item.setVolume((long) toFloat(bean.getItemsale()));
            item.setCoupon_share_url(bean.getCouponurl());
            list.add(item);
        }
        return list;
    }

    public static List<SearchBean> fromPddBeans(List<PinduoduoBean> beans) {
        List<SearchBean> list = new ArrayList<>();
        if (beans == null) {
            return list;
        }
        for (PinduoduoBean bean : beans) {
            SearchBean item = new SearchBean();
            item.setItem_id(bean.getGoodsId());
            item.setTitle(bean.getGoodsName());
            item.setPict_url(bean.getGoodsThumbnailUrl());
            // The group price becomes the final price and the normal price the reserve price, so
            // here the two can differ.
            item.setZk_final_price(bean.getMinGroupPrice());
            item.setReserve_price(bean.getMinNormalPrice());
            item.setCoupon(bean.getCouponDiscount());
            item.setFcode(bean.getFcode());
            // Marks these items with type 2, which never clashes with the 0 and 1 from
            // hdkShopType.
            item.setUser_type(Platform.PDD.getType());
            // Sales go in as the text tip through setSales, not as a numeric volume.
            item.setSales(bean.getSalesTip());
            item.setShop_title(bean.getMallName());
            list.add(item);
        }
        return list;
    }
}
