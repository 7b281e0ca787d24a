/*
 * Holds a connectivity check and the user info request: fetch asks AccountApi for "user/info" with
 * the device imei taken through the application context and hands the result to the given
 * callback.
 */
package com.iflytek.dz.voicereader.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.dz.voicereader.core.api.AccountApi;
import com.iflytek.dz.voicereader.core.base.BaseApplication;
import com.iflytek.dz.voicereader.core.callback.BeanResultCallback;

public class UserInfoFetcher {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager is treated like having no active network, so the check
        // returns false instead of throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void fetch(BeanResultCallback callback) {
        AccountApi.get("user/info", callback, "imei", DisplayUtils.getImei(BaseApplication.getContext()));
    }
}
