/*
 * Shows text as a short-duration toast on the given context, and does nothing else.
 */
package com.ss.union.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 功能描述：短提示
 */
public class ToastUtils {
	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
