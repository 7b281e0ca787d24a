/*
 * Static request helpers for link conversion, goods detail and several searches. Each one turns
 * its arguments into string name-value pairs and passes them, with an endpoint path and the
 * caller's callback, to AccountApi.get. The callback type chosen for each method is what receives
 * the reply.
 */
package com.iflytek.dz.voicereader.core.api.convert;

import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.ConvertCallback;
import com.iflytek.dz.voicereader.core.callback.DtkDetailCallback;
import com.iflytek.dz.voicereader.core.callback.SearchCallback;
import com.iflytek.dz.voicereader.core.callback.SmartSearchCallback;

/**
 * 转链与搜索接口；core.api.goods 与 core.api.search 下的同名类继承本类
 */
public class CouponConvertApi {

    /**
     * convert and getDetail send the same id under the same key and differ only in endpoint and
     * callback type.
     */
    public static void convert(String sid, ConvertCallback callback) {
        AccountApi.get("convert", callback, "id", sid);
    }

    public static void getDetail(String sid, DtkDetailCallback callback) {
        AccountApi.get("detail", callback, "id", sid);
    }

    public static void smartSearch(String keyword, boolean isSearch, SmartSearchCallback callback) {
        // Booleans go out as "1" or "0", here and for the coupon flag below.
        AccountApi.get("search/smart", callback, "q", keyword, "search", isSearch ? "1" : "0");
    }

    public static void searchTaobaoGoods(String keyword, int page, int size, int sortType, boolean onlyCoupon, SearchCallback callback) {
        AccountApi.get("search/tb", callback, "q", keyword, "page", page + "", "size", size + "",
                "sort", sortType + "", "coupon", onlyCoupon ? "1" : "0");
    }

    public static void searchPddGoods(String keyword, int page, int size, int sortType, int categoryId, boolean onlyCoupon, BeanResultCallback callback) {
        AccountApi.get("search/pdd", callback, "q", keyword, "page", page + "", "size", size + "",
                "sort", sortType + "", "cid", categoryId + "", "coupon", onlyCoupon ? "1" : "0");
    }

    public static void loadMaterialList(int page, int size, String categoryId, BeanResultCallback callback) {
        // The category id is sent under the key "mid" and passed through as given.
        AccountApi.get("search/material", callback, "mid", categoryId, "page", page + "", "size", size + "");
    }
}
