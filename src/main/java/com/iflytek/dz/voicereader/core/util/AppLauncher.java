/*
 * Starts an app by package through its launcher intent, optionally redirected to a named activity.
 * It returns false without starting anything when the package has no launch intent.
 */
package com.iflytek.dz.voicereader.core.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class AppLauncher {

    public static boolean launchApp(Context context, String pkg, String className) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent == null) {
            return false;
        }
        if (!TextUtils.isEmpty(className)) {
            // A non-empty className overrides the launcher activity but keeps the same package.
            intent.setClassName(pkg, className);
        }
        // Needed because context may not be an Activity, and starting from a non-activity context
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean launch(Context context, String pkg, String className) {
        return launchApp(context, pkg, className);
    }
}
