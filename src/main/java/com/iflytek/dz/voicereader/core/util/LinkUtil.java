/*
 * Supplies two page addresses: one formed from the api_base_url string resource, read through the
 * application context, and one fixed constant.
 */
package com.iflytek.dz.voicereader.core.util;

import com.iflytek.dz.voicereader.R;
import com.iflytek.dz.voicereader.core.base.BaseApplication;

public class LinkUtil {

    /**
     * The free-draw page, served beside the API.
     */
    public static String getFreeUrl() {
        // The suffix is joined as is, so a base ending in "/" gives base + "mfc" as a path under
        // it.
        return BaseApplication.getContext().getString(R.string.api_base_url) + "mfc";
    }

    public static String getPddUrl() {
        return "https://mobile.yangkeduo.com/";
    }
}
