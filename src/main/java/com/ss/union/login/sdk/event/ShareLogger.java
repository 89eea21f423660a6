/*
 * Writes share and screen-record events as debug lines under the tag ShareLogger: source, category
 * and event joined by single spaces, plus the value when one is given. ScreenRecordTest looks for
 * such a line containing "screen_record screen_record_error -2003".
 */
package com.ss.union.login.sdk.event;

import android.content.Context;

import com.ss.union.common.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：分享与录屏的事件上报
 */
public class ShareLogger {
	private static final String TAG = "ShareLogger";

	/**
	 * 事件来源
	 */
	private final String source;

	public ShareLogger(String source) {
		this.source = source;
	}

	public void logEvent(Context context, String category, String event) {
		LogUtils.d(TAG, source + " " + category + " " + event);
	}

	public void logEventWithValue(Context context, String category, String event, long value) {
		LogUtils.d(TAG, source + " " + category + " " + event + " " + value);
	}

	/**
	 * 功能描述：错误码对应的事件名
	 */
	public static class ErrorEvents {
		/**
		 * A static mutable map, filled once by the initializer below; get returns null for any
		 * code not listed, such as -1004.
		 */
		public static final Map<Integer, String> CODE_TO_EVENT = new HashMap<>();

		static {
			CODE_TO_EVENT.put(-1001, "douyin_app_un_installed");
			CODE_TO_EVENT.put(-1002, "douyin_app_un_sup");
			CODE_TO_EVENT.put(-1003, "douyin_error_other");
		}
	}
}
