/*
 * Static helpers for app version and channel lookups, a device id, date formatting,
 * preference-backed switches, screen-size math, toasts, keyboard hiding, and opening markets,
 * links or apps through view intents. Methods without a Context parameter use
 * BaseApplication.getContext(). Many public methods only forward to another one (getChannelId,
 * getUserId, getRequestParam, getCurrentDate, convertSize, handleLink and the format variants), so
 * changing the target changes every alias. The class holds no state beyond its two constants.
 */
package com.iflytek.dz.voicereader.core.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.iflytek.dz.voicereader.core.base.BaseApplication;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public class DisplayUtils {

    /**
     * The whole text must be a single http or https address with no whitespace, in either letter
     * case.
     */
    private static final Pattern LINK = Pattern.compile("^https?://\\S+$", Pattern.CASE_INSENSITIVE);
    private static final String TAOBAO_PACKAGE = "com.taobao.taobao";

    public static boolean isLink(String text) {
        // Trims first, so surrounding spaces still count as a link, and null gives false.
        return text != null && LINK.matcher(text.trim()).matches();
    }

    private static PackageInfo packageInfo() {
        Context context = BaseApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // If its own package is not found, an empty PackageInfo comes back, so getVersionCode
            // returns 0 and getVersion returns null.
            return new PackageInfo();
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersion() {
        return packageInfo().versionName;
    }

    public static String getChannel() {
        Context context = BaseApplication.getContext();
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the UMENG_CHANNEL meta-data entry and stringifies it. If the entry or the
            // metadata is missing, "official" is returned.
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                return String.valueOf(info.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return "official";
    }

    public static String getChannelId() {
        return getChannel();
    }

    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Falls back when ANDROID_ID is null or empty.
        if (TextUtils.isEmpty(id)) {
            id = context.getSharedPreferences("app_config", Context.MODE_PRIVATE).getString("device_id", null);
            if (id == null) {
                // A random UUID without dashes gives 32 hex characters. It is saved under
                // app_config/device_id, so later calls return the same id.
                id = UUID.randomUUID().toString().replace("-", "");
                context.getSharedPreferences("app_config", Context.MODE_PRIVATE).edit().putString("device_id", id).apply();
            }
        }
        return id;
    }

    public static String getUserId(Context context) {
        return getImei(context);
    }

    public static String getRequestParam(Context context) {
        return getImei(context);
    }

    public static String formatDate(String pattern) {
        // Formats the current time with the given pattern in Locale.CHINA.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String getCurrentDate(String pattern) {
        return formatDate(pattern);
    }

    /**
     * Returns epoch milliseconds, or 0 when the text does not match the pattern or the date is
     * null.
     */
    public static long parseDate(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static void setAdSwitch(Context context, int value) {
        PreferenceUtil.put(context, "ad_switch", value);
    }

    public static int getAdSwitch(Context context) {
        return PreferenceUtil.getInt(context, "ad_switch");
    }

    public static void setActiveFlag(Context context, int value) {
        PreferenceUtil.put(context, "active_flag", value);
    }

    public static int getActiveFlag(Context context) {
        return PreferenceUtil.getInt(context, "active_flag");
    }

    public static int getDetailMode(Context context) {
        return PreferenceUtil.getInt(context, "detail_mode");
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getBaseSize(Context context) {
        // One tenth of the screen width in pixels. For example, a width of 1080 gives 108.
        return context.getResources().getDisplayMetrics().widthPixels / 10;
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int convertSize(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static void showToast(String text) {
        // Posting to the main looper lets any thread show a toast.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view in the activity has focus.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void log(String msg) {
        Log.d("DisplayUtils", msg);
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openMarket(Context context, String name, String pkg) {
        try {
            startView(context, "market://details?id=" + pkg);
        } catch (ActivityNotFoundException e) {
            showToast("请在应用市场搜索" + name);
        }
    }

    public static void openUrl(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            if (isAppInstalled(context, TAOBAO_PACKAGE)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.replaceFirst("^https?://", "taobao://")));
                intent.setPackage(TAOBAO_PACKAGE);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                startView(context, link);
            }
        } catch (ActivityNotFoundException e) {
            showToast("无法打开链接");
        }
    }

    public static void handleLink(Context context, String link) {
        openUrl(context, link);
    }

    private static void startView(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isFanliEnabled() {
        return true;
    }

    public static String formatFanli(double fcode) {
        // Floors the value, then divides by 100, with at least one and at most two decimals. For
        // example, 1234.7 gives 12.34, 500 gives 5.0 and 7 gives 0.07. Locale.US keeps the
        // separator a dot.
        return new DecimalFormat("0.0#", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.floor(fcode) / 100);
    }

    public static String format(float fcode) {
        return formatFanli(fcode);
    }

    public static String formatFcode(long fcode) {
        return formatFanli(fcode);
    }

    public static String formatAmount(long fcode) {
        return formatFanli(fcode);
    }

    public static String formatPoints(long points) {
        return formatFanli(points);
    }

    public static String formatNumber(long value) {
        return String.valueOf(value);
    }

    public static String toTenThousands(int count) {
        // Shows a count in units of ten thousand, rounded down to one decimal. For example, 12345
        // gives floor(12.345) / 10, which is 1.2, and 999 gives 0.0.
        return new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(Math.floor(count / 1000.0) / 10);
    }
}
