/*
 * Checks whether the app in PDD_PACKAGE is installed and opens URLs in that app only.
 */
package com.iflytek.dz.voicereader.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ShopNavigator {

    private static final String PDD_PACKAGE = "com.xunmeng.pinduoduo";

    public static boolean isAppInstalled(Context context) {
        return DisplayUtils.isAppInstalled(context, PDD_PACKAGE);
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With a package set, startActivity throws ActivityNotFoundException when that app is
        // absent, so callers check isAppInstalled first.
        intent.setPackage(PDD_PACKAGE);
        activity.startActivity(intent);
    }
}
