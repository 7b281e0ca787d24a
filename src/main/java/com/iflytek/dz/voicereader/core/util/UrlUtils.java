/*
 * Builds the user's link by adding pid, utoken and the device imei as query parameters, encoded by
 * Uri.Builder, to the address from LinkUtil.getFreeUrl.
 */
package com.iflytek.dz.voicereader.core.util;

import android.content.Context;
import android.net.Uri;

import com.iflytek.dz.voicereader.core.bean.user.UserBean;

public class UrlUtils {

    public static String buildUserUrl(Context context, UserBean user) {
        return Uri.parse(LinkUtil.getFreeUrl()).buildUpon()
                .appendQueryParameter("pid", user.getPid())
                .appendQueryParameter("utoken", user.getUtoken())
                .appendQueryParameter("imei", DisplayUtils.getImei(context))
                .build().toString();
    }
}
