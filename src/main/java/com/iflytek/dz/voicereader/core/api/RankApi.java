/*
 * Static calls that request ranking lists by handing an endpoint path, the caller's callback and
 * name-value query pairs to AccountApi.get, with each int sent as its decimal string.
 */
package com.iflytek.dz.voicereader.core.api;

import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;

/**
 * 榜单接口
 */
public class RankApi {

    public static void getRankList(int page, BeanResultCallback callback) {
        AccountApi.get("rank", callback, "page", page + "");
    }

    public static void getHdkRankList(int rankType, int page, BeanResultCallback callback) {
        AccountApi.get("rank/hdk", callback, "type", rankType + "", "page", page + "");
    }

    public static void getMiaoshaList(int page, BeanResultCallback callback) {
        AccountApi.get("rank/miaosha", callback, "page", page + "");
    }
}
