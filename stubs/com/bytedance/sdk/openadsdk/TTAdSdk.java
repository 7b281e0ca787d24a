// Stand-in for the ByteDance (CSJ) ad SDK's com.bytedance.sdk.openadsdk.TTAdSdk; the SDK is not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
