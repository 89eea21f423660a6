/*
 * Starts the TalkingDataGA analytics SDK from app metadata and forwards JS events and level
 * progress to it. init must run first. The event and level methods call the TalkingDataGA and
 * TDGAMission statics directly.
 */
package org.cocos2dx.javascript;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TalkingDataManager {
	private static Cocos2dxActivity activity;
	private static Gson gson = new Gson();

	public static void init(Cocos2dxActivity activity) {
		TalkingDataManager.activity = activity;

		// Any failure, such as missing metadata or a failed package lookup, is logged and leaves
		// the SDK not started.
		try {
			ApplicationInfo appInfo = activity.getPackageManager()
				.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			String appId = appInfo.metaData.getString("TALKING_DATA_APP_ID");
			String channel =appInfo.metaData.getString("TALKING_DATA_CHANNEL");
			// The SDK starts only when both TALKING_DATA_APP_ID and TALKING_DATA_CHANNEL are
			// non-empty.
			if (appId != null && !appId.equals("")
				&& channel != null && !channel.equals("")) {
				TalkingDataGA.init(activity, appId, channel);

				TDGAAccount account = TDGAAccount.getTDGAccount(activity);
				// An account with a null or empty id is given a random UUID as its id.
				if (account.getAccountId() == null || "".equals(account.getAccountId())) {
					TDGAAccount.setAccount(UUID.randomUUID().toString());
				}
				Log.d("TalkingData", String.format("account id: %s", account.getAccountId()));
			}
		} catch (Exception e) {
			Log.e("TalkingData", "loading failed", e);
		}
	}


	public static void onEvent(String event, String eventParamsJson) {
		Log.d("TalkingData", String.format("[event][%s] - %s", event, eventParamsJson));
		// Starts empty, so a null, empty or undecodable JSON string still sends the event with no
		// parameters. Values must be strings: {"lv":"3"} becomes a map with one entry.
		Map eventParams = new HashMap<String, String>();
		if (eventParamsJson != null && !"".equals(eventParamsJson)) {
			try {
				eventParams = gson.fromJson(eventParamsJson, new TypeToken<Map<String, String>>() {}.getType());
			} catch (Exception e) {
				Log.e("TalkingData", "event param json decode failed", e);
			}
		}
		TalkingDataGA.onEvent(event, eventParams);
	}

	/**
	 * Reports a mission start under this id; the completed and failed methods report its end under
	 * the same id.
	 */
	public static void onLevelBegin(String missionId) {
		Log.d("TalkingData", String.format("level [%s] begin", missionId));
		TDGAMission.onBegin(missionId);
	}

	public static void onLevelCompleted(String missionId) {
		Log.d("TalkingData", String.format("level [%s] completed", missionId));
		TDGAMission.onCompleted(missionId);
	}

	public static void onLevelFailed(String missionId, String cause) {
		Log.d("TalkingData", String.format("level [%s] faild, reason: %s", missionId, cause));
		TDGAMission.onFailed(missionId, cause);
	}
}
