/*
 * A plain holder the caller fills before a share; mediaPaths starts as an empty list, so callers
 * can addAll without a null check.
 */
package com.ss.union.sdk.videoshare.request;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 功能描述：分享请求
 */
public class ShareRequest {
	/**
	 * 发起分享的Activity
	 */
	public Activity activity;

	public ShareType shareType;

	/**
	 * 要分享的文件路径
	 */
	public ArrayList<String> mediaPaths = new ArrayList<>();

	/**
	 * 分享结束后返回的Activity
	 */
	public String backActivityName;

	/**
	 * 功能描述：分享类型，value为抖音请求中的类型值
	 */
	public enum ShareType {
		VIDEO(1),
		IMAGE(0);

		private final int value;

		/**
		 * VIDEO carries 1 and IMAGE 0, the reverse of ordinal(), so send getValue() rather than
		 * the ordinal.
		 */
		ShareType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
