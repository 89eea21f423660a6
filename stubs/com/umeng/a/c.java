/* Stand-in for the Umeng analytics agent (shrunk name com.umeng.a.c): logs what it is given under tag "UmengAgent". */
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class c {
    private static final String TAG = "UmengAgent";

    public static void init(Context context, String appKey, String appName) {
        Log.d(TAG, "init " + appKey + " " + appName);
    }

    public static void onEvent(Context context, String event) {
        Log.d(TAG, "onEvent " + event);
    }

    public static void onEvent(Context context, String event, Map<String, String> map) {
        Log.d(TAG, "onEvent " + event + " " + map);
    }

    /** onPause */
    public static void a(Context context) {
        Log.d(TAG, "onPause " + context);
    }

    /** onResume */
    public static void b(Context context) {
        Log.d(TAG, "onResume " + context);
    }
}
