/*
 * Static client for the app's HTTP backend, built on OkHttpUtils. Each endpoint method joins a
 * path to the base URL and passes alternating key and value strings to get or post. get sends them
 * as query parameters and post as a JSON body; either way the response goes to the given callback.
 * Numbers are converted to strings with + "" before sending. Several settings share the config
 * endpoint and differ only in the key parameter.
 */
package com.iflytek.dz.voicereader.core.api;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.dz.voicereader.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;
import com.iflytek.dz.voicereader.core.callback.HdkCallback;
import com.iflytek.dz.voicereader.core.callback.HdkCatCallback;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.MediaType;

/**
 * 账号、配置与商品列表接口，地址取自 R.string.api_base_url
 */
public class AccountApi {

    /**
     * The path is appended with no separator added, so paths such as "user/login" depend on how
     * the base URL string ends.
     */
    public static String url(String path) {
        return BaseApplication.getContext().getString(R.string.api_base_url) + path;
    }

    /**
     * params must contain an even number of strings, as key and value pairs; an odd count makes
     * params[i + 1] throw ArrayIndexOutOfBoundsException. For example, get("orders", cb, "pid",
     * "7", "type", "2") adds pid=7 and type=2 to the query.
     */
    public static void get(String path, Callback callback, String... params) {
        com.zhy.http.okhttp.builder.GetBuilder builder = OkHttpUtils.get().url(url(path));
        for (int i = 0; i < params.length; i += 2) {
            // A null value is sent as an empty parameter rather than being dropped.
            builder.addParams(params[i], params[i + 1] == null ? "" : params[i + 1]);
        }
        builder.build().execute(callback);
    }

    /**
     * Uses the same pair rule as get, but the pairs become fields of one JSON object sent as the
     * request body with a UTF-8 JSON content type.
     */
    public static void post(String path, Callback callback, String... params) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < params.length; i += 2) {
            // Unlike get, null values are put into the object unchanged.
            body.put(params[i], params[i + 1]);
        }
        OkHttpUtils.postString().url(url(path)).content(body.toJSONString())
                .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(callback);
    }

    /**
     * No callback is given, so callers learn nothing of the result.
     */
    public static void send(String code, String extra) {
        post("report", null, "code", code, "extra", extra);
    }

    /**
     * Like send, this passes no callback; type goes out as a string, such as "3".
     */
    public static void track(int type, String sid) {
        post("track", null, "type", type + "", "sid", sid);
    }

    /**
     * These four fetchers call the same config endpoint and differ only in the key value.
     */
    public static void fetchHomePopup(BeanResultCallback callback) {
        get("config", callback, "key", "home_popup");
    }

    public static void fetchActiveState(BeanResultCallback callback) {
        get("config", callback, "key", "active_state");
    }

    public static void fetchBottomButtonConfig(BeanResultCallback callback) {
        get("config", callback, "key", "bottom_button");
    }

    public static void fetchAdSwitch(BeanResultCallback callback) {
        get("config", callback, "key", "ad_switch");
    }

    public static void submitActive(BeanResultCallback callback) {
        // No pairs are passed, so the body is an empty JSON object.
        post("active", callback);
    }

    public static void login(String phone, String psw, BeanResultCallback callback) {
        post("user/login", callback, "phone", phone, "psw", psw);
    }

    /**
     * type selects which value is replaced: SettingChangeActivity sends 0 for a password and 1 for
     * a WeChat id.
     */
    public static void updateUser(String pid, String utoken, int type, String value, BeanResultCallback callback) {
        post("user/update", callback, "pid", pid, "utoken", utoken, "type", type + "", "value", value);
    }

    public static void checkLogin(String pid, String utoken, String cname, BeanResultCallback callback) {
        post("user/check", callback, "pid", pid, "utoken", utoken, "cname", cname);
    }

    public static void cancelAccount(String phone, String pid, String utoken, BeanResultCallback callback) {
        post("user/cancel", callback, "phone", phone, "pid", pid, "utoken", utoken);
    }

    public static void fetchWares(int section, BeanResultCallback callback) {
        get("wares", callback, "section", section + "");
    }

    public static void fetchCategories(HdkCatCallback callback) {
        get("categories", callback);
    }

    public static void fetchHomePage(BeanResultCallback callback) {
        get("home", callback);
    }

    /**
     * This overload queries the goods endpoint by name and cid and reports to an HdkCallback; the
     * overload below, with an int type and a BeanResultCallback, queries goods/video instead.
     */
    public static void requestGoodsList(int page, String name, int cid, HdkCallback callback) {
        get("goods", callback, "page", page + "", "name", name, "cid", cid + "");
    }

    /**
     * VideoListActivity pages through this overload with type 2.
     */
    public static void requestGoodsList(int page, int type, BeanResultCallback callback) {
        get("goods/video", callback, "page", page + "", "type", type + "");
    }

    public static void requestBanners(BeanResultCallback callback) {
        get("banners", callback);
    }

    public static void getNineList(int page, int size, String index, BeanResultCallback callback) {
        get("nine", callback, "page", page + "", "size", size + "", "index", index);
    }

    public static void getMaterialList(String mid, int page, int size, BeanResultCallback callback) {
        get("material", callback, "mid", mid, "page", page + "", "size", size + "");
    }

    public static void getGuessLike(int type, String param, int page, int size, BeanResultCallback callback) {
        get("guess", callback, "type", type + "", "param", param, "page", page + "", "size", size + "");
    }

    /**
     * This call and the account calls below send pid and utoken with every request.
     */
    public static void getHistory(String pid, String utoken, BeanResultCallback callback) {
        get("history", callback, "pid", pid, "utoken", utoken);
    }

    public static void addHistory(String pid, String utoken, String ware, BeanResultCallback callback) {
        post("history/add", callback, "pid", pid, "utoken", utoken, "ware", ware);
    }

    public static void deleteHistory(String pid, String utoken, String sid, BeanResultCallback callback) {
        post("history/delete", callback, "pid", pid, "utoken", utoken, "sid", sid);
    }

    public static void getCollects(String pid, String utoken, BeanResultCallback callback) {
        get("collect", callback, "pid", pid, "utoken", utoken);
    }

    public static void addCollect(String pid, String utoken, String ware, BeanResultCallback callback) {
        post("collect/add", callback, "pid", pid, "utoken", utoken, "ware", ware);
    }

    public static void cancelCollect(String pid, String utoken, String sid, BeanResultCallback callback) {
        post("collect/cancel", callback, "pid", pid, "utoken", utoken, "sid", sid);
    }

    /**
     * type is the order status that OrderListActivity shows, 1 to 3.
     */
    public static void getOrders(String pid, String utoken, int type, BeanResultCallback callback) {
        get("orders", callback, "pid", pid, "utoken", utoken, "type", type + "");
    }

    /**
     * oid is the trimmed, non-empty order number from OrderCommitActivity.
     */
    public static void commitOrder(String pid, String utoken, String oid, BeanResultCallback callback) {
        post("orders/commit", callback, "pid", pid, "utoken", utoken, "oid", oid);
    }

    public static void getGifts(BeanResultCallback callback) {
        get("gifts", callback);
    }

    public static void exchangeGift(String pid, String utoken, String rcode, BeanResultCallback callback) {
        post("exchange", callback, "pid", pid, "utoken", utoken, "rcode", rcode);
    }

    public static void getExchanges(String pid, String utoken, BeanResultCallback callback) {
        get("exchanges", callback, "pid", pid, "utoken", utoken);
    }

    public static void getMessages(BeanResultCallback callback) {
        get("messages", callback);
    }

    public static void getGoodsMessages(BeanResultCallback callback) {
        get("messages/goods", callback);
    }
}
