/*
 * Forwards to android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.ss.union.common.utils;

import android.util.Log;

/**
 * 功能描述：日志输出
 */
public class LogUtils {
	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
