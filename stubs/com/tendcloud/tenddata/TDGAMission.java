/* Stand-in for TalkingData's level (mission) tracking: logs what it is given under tag "TDGAMission". */
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAMission {
    private static final String TAG = "TDGAMission";

    public static void onBegin(String missionId) {
        Log.d(TAG, "onBegin " + missionId);
    }

    public static void onCompleted(String missionId) {
        Log.d(TAG, "onCompleted " + missionId);
    }

    public static void onFailed(String missionId, String cause) {
        Log.d(TAG, "onFailed " + missionId + " " + cause);
    }
}
