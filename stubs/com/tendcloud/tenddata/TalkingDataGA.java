/* Stand-in for the TalkingData game analytics agent: logs what it is given under tag "TalkingDataGA". */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";

    public static void init(Context context, String appId, String channel) {
        Log.d(TAG, "init " + appId + " " + channel);
    }

    public static void onEvent(String event, Map<String, ?> map) {
        Log.d(TAG, "onEvent " + event + " " + map);
    }
}
