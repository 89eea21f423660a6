/*
 * Forwards JS analytics events to HippoReport.sendCustomEvent after decoding the JSON parameter
 * string into a string map. init must run before onEvent, which passes the stored activity.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sydedex.ads.api.HippoReport;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UmengManager {
	private static Cocos2dxActivity activity;
	private static Gson gson = new Gson();

	public static void init(Cocos2dxActivity activity){
		UmengManager.activity = activity;
	}


	public static void onEvent(String event, String eventParamsJson) {
		Log.d("Umeng", String.format("[event][%s] - %s", event, eventParamsJson));
		// A null, empty or undecodable JSON string still sends the event, with an empty map.
		Map eventParams = new HashMap<String, String>();
		if (eventParamsJson != null && !"".equals(eventParamsJson)) {
			try {
				eventParams = gson.fromJson(eventParamsJson, new TypeToken<Map<String, String>>() {
				}.getType());
			} catch (Exception e) {
				Log.e("Umeng", "event param json decode failed", e);
			}
		}
		HippoReport.sendCustomEvent(activity, event, eventParams);
	}

}
