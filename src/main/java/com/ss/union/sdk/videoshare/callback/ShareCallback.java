/*
 * Splits a share outcome into success and failure calls, each carrying the ShareResult.
 */
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.ShareResult;

/**
 * 功能描述：分享结果回调
 */
public interface ShareCallback {
	void onSuc(ShareResult result);

	void onFail(ShareResult result);
}
