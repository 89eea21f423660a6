package com.sydedex.ads.utils;

import android.util.Log;

/**
 * SDK log under the tag hippo_sdk. d and i print only when isDebug (HippoAdSdk.openDebugLog),
 * e always prints.
 */
public class Logger {
    private static final String TAG = "hippo_sdk";
    public static boolean isDebug = false;

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, msg);
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
