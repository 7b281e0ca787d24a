/*
 * Builds string-keyed parameter maps and reports them as named events through
 * MobclickAgent.onEvent. Most reporters start from buildCommonParams, which supplies imei, date
 * (yyyyMMdd), channel and version, and then add one event-specific key. The convert, nine-fun and
 * ad reporters instead build their own maps with a different set of fields. Integer type arguments
 * pick a fixed label through a switch; an unmatched value leaves the label out, but the event is
 * still sent. All methods are static and keep no state.
 */
package com.iflytek.dz.voicereader.core.analytics;

import android.content.Context;
import android.text.format.DateUtils;

import com.iflytek.dz.voicereader.core.util.DisplayUtils;
import com.iflytek.dz.voicereader.core.util.PreferenceUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventTracker {

    /**
     * Type 0 marks app start, 1 app exit and 2 a daily-active ping, all under the single
     * "appstart" event. Any other type sends only the common fields.
     */
    public static void reportAppStart(Context context,int type) {
        Map<String, String> params = buildCommonParams(context);
        switch (type){
            case 0:
                params.put("app","App启动");
                break;
            case 1:
                params.put("app","App退出");
                break;
            case 2:
                params.put("app","日活");
                break;
        }
        MobclickAgent.onEvent(context, "appstart", params);
    }

    public static void reportRetention(Context context) {
        // Reads the first-launch time in milliseconds stored under "firstapp". The day count below
        // depends on that value having been saved earlier.
        long firstLaunchTime = PreferenceUtil.getLong(context, "firstapp");
        // Counts whole elapsed days, truncated. For example, 36 hours after first launch gives 1,
        // and 23 hours gives 0.
        int days = (int) ((System.currentTimeMillis() - firstLaunchTime) / DateUtils.DAY_IN_MILLIS);
        // Only days 1 through 30 are reported, with labels such as "1日留存". Launch day and anything
        // past 30 days send nothing.
        if (days > 0 && days <= 30) {
            Map<String, String> params = buildCommonParams(context);
            params.put("preserve", days + "日留存");
            MobclickAgent.onEvent(context, "preserve", params);
        }
    }
    /**
     * Types 0 and 1 set a "show" key, 2 and 3 a "click" key, and 4 and 5 a "close" key; each pair
     * tells apart the with-coupon and without-coupon cases. At most one of these keys is set per
     * call.
     */
    public static void reportSmartSearch(Context context,int type) {
        Map<String, String> params = buildCommonParams(context);
        switch (type){
            case 0:
                params.put("show", "0:精确查询有券");
                break;
            case 1:
                params.put("show", "1:模糊查询无券");
                break;
            case 2:
                params.put("click", "有券时点击");
                break;
            case 3:
                params.put("click", "无券时点击");
                break;
            case 4:
                params.put("close", "有券时关闭");
                break;
            case 5:
                params.put("close", "无券时关闭");
                break;
        }
        MobclickAgent.onEvent(context, "smartsearch", params);
    }
    public static void reportCouponReceived(Context context, String sid) {
        Map<String, String> params = buildCommonParams(context);
        params.put("sid", sid);
        // "time" uses the dashed yyyy-MM-dd format alongside the common undashed "date".
        params.put("time", DisplayUtils.formatDate("yyyy-MM-dd"));
        MobclickAgent.onEvent(context, "getcoupon", params);
    }

    public static void reportSearch(Context context, String keywords) {
        // Any exception while building or sending is printed and swallowed, so a failed search
        // report never reaches the caller.
        try {
            Map<String, String> params = buildCommonParams(context);
            params.put("keyword", keywords);
            MobclickAgent.onEvent(context, "search", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportConvert(Context context, String sid, String link) {
        // Carries the same four fields as buildCommonParams, built by hand here, plus sid and
        // link.
        Map<String, String> params = new HashMap<>();
        params.put("date", DisplayUtils.formatDate("yyyyMMdd"));
        params.put("imei", DisplayUtils.getImei(context));
        params.put("channel", DisplayUtils.getChannel());
        params.put("version", DisplayUtils.getVersion());
        params.put("sid", sid);
        params.put("link", link);
        MobclickAgent.onEvent(context, "convert", params);
    }

    public static void reportConvertPdd(Context context, String sid, String link) {
        // Unlike reportConvert, this event carries only date, sid and link, with no device,
        // channel or version fields.
        Map<String, String> params = new HashMap<>();
        params.put("date", DisplayUtils.formatDate("yyyyMMdd"));
        params.put("sid", sid);
        params.put("link", link);
        MobclickAgent.onEvent(context, "convert_pdd", params);
    }

    public static void reportDetail(Context context, String sid) {
        // Exceptions are handled the same way as in reportSearch: printed and swallowed.
        try {
            Map<String, String> params = buildCommonParams(context);
            params.put("sid", sid);
            MobclickAgent.onEvent(context, "detail", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportCategoryClick(Context context, String pid) {
        Map<String, String> params = buildCommonParams(context);
        params.put("pid", pid);
        MobclickAgent.onEvent(context, "category", params);
    }

    public static void reportConvertTaobao(Context context, String sid, String link) {
        // Uses the same reduced field set as reportConvertPdd, under its own event name.
        Map<String, String> params = new HashMap<>();
        params.put("date", DisplayUtils.formatDate("yyyyMMdd"));
        params.put("sid", sid);
        params.put("link", link);
        MobclickAgent.onEvent(context, "convert_taobao", params);
    }

    public static void reportCategoryItem(Context context, String name) {
        Map<String, String> params = buildCommonParams(context);
        params.put("categoryName", name);
        MobclickAgent.onEvent(context, "category_item", params);
    }
    public static void reportNineFunClick(Context context,int type){
        // Uses a fixed appid and a dashed date instead of the common fields, and sends no version.
        // Type 0 marks a home-page show, 1 a home-page click and 2 a click from the "my" page; any
        // other type leaves "oper" unset.
        Map<String, String> params = new HashMap<>();
        params.put("imei", DisplayUtils.getImei(context));
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", DisplayUtils.getChannel());
        params.put("time", DisplayUtils.formatDate("yyyy-MM-dd"));
        switch (type){
            case 0:
                params.put("oper", "首页展示");
                break;
            case 1:
                params.put("oper", "首页点击");
                break;
            case 2:
                params.put("oper", "我的点击");
                break;
        }
        MobclickAgent.onEvent(context, "ninefun", params);
    }


    /**
     * adType 0–2 and 10–12 choose the event name. Any other value leaves it as "", which is still
     * passed to onEvent. Action 0 marks a show and 1 a click. Other actions leave "type"
     * unset.
     */
    public static void reportAdEvent(Context context, int adType, int action) {
        // Uses the same base fields as reportNineFunClick.
        Map<String, String> params = new HashMap<>();
        params.put("imei", DisplayUtils.getImei(context));
        params.put("appid", "YOUR_APP_ID");
        params.put("channel", DisplayUtils.getChannel());
        params.put("time", DisplayUtils.formatDate("yyyy-MM-dd"));
        switch (action) {
            case 0:
                params.put("type", "show");
                break;
            case 1:
                params.put("type", "click");
                break;
        }
        String event = "";
        switch (adType) {
            case 0:
                event = "csj_splash";
                break;
            case 1:
                event = "csj_express";
                break;
            case 2:
                event = "csj_video";
                break;
            case 10:
                event = "tx_splash";
                break;
            case 11:
                event = "tx_express";
                break;
            case 12:
                event = "tx_video";
                break;
        }
        MobclickAgent.onEvent(context, event, params);
    }


    /**
     * Returns a new map on every call, so callers can add keys without affecting other events.
     */
    private static Map<String, String> buildCommonParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("imei", DisplayUtils.getImei(context));
        params.put("date", DisplayUtils.formatDate("yyyyMMdd"));
        params.put("channel", DisplayUtils.getChannel());
        params.put("version", DisplayUtils.getVersion());
        return params;
    }
}
