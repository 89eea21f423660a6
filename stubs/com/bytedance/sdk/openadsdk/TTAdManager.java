/* Stand-in for the ByteDance ad SDK's manager: makes the TTAdNative that loads ads. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
    TTAdConfig config;

    TTAdManager() {
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.d("TTAdSdk", "requestPermissionIfNecessary " + context);
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
