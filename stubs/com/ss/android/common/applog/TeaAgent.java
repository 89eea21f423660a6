/* Stand-in for the TeaAgent (Toutiao app log) analytics agent: logs what it is given under tag "TeaAgent". */
package com.ss.android.common.applog;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TeaAgent {
    private static final String TAG = "TeaAgent";

    public static void init(Context context, String appId, String appName) {
        Log.d(TAG, "init " + appId + " " + appName);
    }

    public static void onEvent(String event, Map<String, String> map) {
        Log.d(TAG, map == null ? "onEvent " + event : "onEvent " + event + " " + map);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d(TAG, "onPause " + context);
    }
}
