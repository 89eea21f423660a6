/* Stand-in for the ByteDance ad SDK's entry point: init keeps the config in the one TTAdManager. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager init(Context context, TTAdConfig config) {
        MANAGER.config = config;
        Log.d("TTAdSdk", "init appId=" + config.appId + ", appName=" + config.appName);
        return MANAGER;
    }

    /** The manager that init returned. */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
