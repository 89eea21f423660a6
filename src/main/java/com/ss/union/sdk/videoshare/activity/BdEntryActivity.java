/*
 * Receives the response the target app sends back after a share and forwards it to whoever called
 * VideoShareManager.share. onCreate passes the launch intent to the aweme SDK client with this
 * activity as the handler, which leads to onResp or onErrorIntent. Each handled path shows a
 * toast, logs an event and calls the stored ShareCallback if the session still exists. It then
 * starts the back activity named in the request, releases the share session and finishes.
 */
package com.ss.union.sdk.videoshare.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.a.k;
import android.text.TextUtils;

import com.ss.union.common.utils.LogUtils;
import com.ss.union.common.utils.ToastUtils;
import com.ss.union.login.sdk.event.ShareLogger;
import com.ss.union.sdk.videoshare.VideoShareManager;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.request.ShareRequest;
import com.ss.union.sdk.videoshare.result.ShareResult;

/**
 * 功能描述：接收抖音响应
 */
public class BdEntryActivity extends k implements com.bytedance.sdk.account.b.a.a_2 {
	public static final String TAG = "BdEntryActivity";

	com.bytedance.sdk.account.open.aweme.a.a_2 awemeApi;

	/**
	 * 事件上报
	 */
	private ShareLogger eventLogger = new ShareLogger("Light_GAME");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A new client is created on each launch of this activity.
		awemeApi = com.bytedance.sdk.account.open.aweme.impl.a_2.a(this);
		awemeApi.a(getIntent(), this);
	}

	/**
	 * Incoming requests are ignored; only responses are handled.
	 */
	@Override
	public void onReq(com.bytedance.sdk.account.b.c.a_2 req) {

	}

	@Override
	public void onErrorIntent(Intent intent) {
		// An intent the SDK cannot handle is reported as -202.
		LogUtils.d(TAG, "BdEntryActivity onErrorIntent");
		ShareResult result = new ShareResult();
		result.setCode(-202);
		ToastUtils.show(this, result.getMessage());
		eventLogger.logEventWithValue(this, "share_douyin_error_code", "douyin_error_other", result.getCode());
		notifyFailure(result);
	}

	@Override
	public void onResp(com.bytedance.sdk.account.b.c.b resp) {
		// Only responses whose b() returns 4 are processed; for any other value this activity
		// neither releases the session nor finishes.
		if (resp.b() == 4) {
			com.bytedance.sdk.account.open.aweme.c.a_2.b awemeResp = (com.bytedance.sdk.account.open.aweme.c.a_2.b) resp;
			ShareResult result = new ShareResult();
			// The response code becomes the result code, and 0 means success.
			result.setCode(awemeResp.d);
			ToastUtils.show(this, result.getMessage());
			reportShareResult(awemeResp.d);
			if (result.getCode() == 0) {
				notifySuccess(result);
			} else {
				notifyFailure(result);
			}
		}
	}

	/**
	 * 功能描述： 通知分享失败
	 */
	private void notifyFailure(ShareResult result) {
		// The callback is null if the session was already released, for example by the stay
		// broadcast; goBack still runs.
		ShareCallback callback = VideoShareManager.getInstance().getCallback();
		if (callback != null) {
			callback.onFail(result);
		}
		goBack();
	}

	/**
	 * 功能描述：通知分享成功
	 */
	private void notifySuccess(ShareResult result) {
		ShareCallback callback = VideoShareManager.getInstance().getCallback();
		if (callback != null) {
			callback.onSuc(result);
		}
		goBack();
	}

	/**
	 * 功能描述：事件上报
	 */
	private void reportShareResult(int code) {
		// A success picks its event from shareType and defaults to video when no request is
		// stored.
		if (code == 0) {
			ShareRequest request = VideoShareManager.getInstance().getRequest();
			String event = "douyin_share_type_video_success";
			if (request != null) {
				if (request.shareType == ShareRequest.ShareType.VIDEO) {
					event = "douyin_share_type_video_success";
				} else {
					event = "douyin_share_type_image_success";
				}
			}
			eventLogger.logEvent(this, "share_douyin", event);
		} else {
			// A code with no mapped or non-empty event is logged as "douyin_error_other".
			String event = ShareLogger.ErrorEvents.CODE_TO_EVENT.get(code);
			if (TextUtils.isEmpty(event)) {
				event = "douyin_error_other";
			}
			eventLogger.logEventWithValue(this, "share_douyin_error_code", event, code);
		}
	}

	private void goBack() {
		// The request is read before release, which sets it to null.
		ShareRequest request = VideoShareManager.getInstance().getRequest();
		try {
			if (request != null) {
				// The back activity must belong to this package; any failure to start it is only
				// logged.
				if (!TextUtils.isEmpty(request.backActivityName)) {
					Intent intent = new Intent();
					intent.setComponent(new ComponentName(getPackageName(), request.backActivityName));
					startActivity(intent);
				}
			}
		} catch (Exception e) {
			LogUtils.e(TAG, "goback:" + e.getMessage());
		}
		// Release and finish run even when navigation failed.
		VideoShareManager.getInstance().release();
		finish();
	}
}
