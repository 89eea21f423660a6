/*
 * Receives a recording's ScreenRecordResult, which carries its code and, on success, the file
 * path.
 */
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.ScreenRecordResult;

/**
 * 功能描述：录屏结果回调
 */
public interface ScreenRecordCallback {
	void onResult(ScreenRecordResult result);
}
