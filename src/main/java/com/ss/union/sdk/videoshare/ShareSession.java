/*
 * Drives one share request to the target app through the aweme open SDK and tracks how the session
 * ends. The constructor registers a broadcast receiver for the stay-in-app action and an
 * application-wide activity lifecycle listener, so both are live before start is called. start
 * checks the client, rejects empty media lists, builds and sends the SDK request, and logs the
 * attempt. The session ends through the stay broadcast (onShareSuccess) or when the originating
 * activity is destroyed; both call VideoShareManager.release, which calls release here.
 * BdEntryActivity reads the callback and request stored here through VideoShareManager.
 */
package com.ss.union.sdk.videoshare;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.bytedance.sdk.account.open.aweme.b.c;
import com.bytedance.sdk.account.open.aweme.b.d;
import com.bytedance.sdk.account.open.aweme.b.e;
import com.bytedance.sdk.account.open.aweme.b.f;
import com.ss.union.common.utils.LogUtils;
import com.ss.union.common.utils.ToastUtils;
import com.ss.union.login.sdk.event.ShareLogger;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.request.ShareRequest;
import com.ss.union.sdk.videoshare.result.ShareResult;

/**
 * 功能描述： 管理一次分享请求的过程
 */
public class ShareSession {
	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 分享请求
	 */
	private ShareRequest request;

	/**
	 * 分享结果回调
	 */
	private ShareCallback callback;

	/**
	 * 生命周期监听器，当发起分享的Activity被销毁时，结束本次会话并注销滞留广播
	 */
	private Application.ActivityLifecycleCallbacks lifecycleCallbacks;


// --------------------------------------------------- 事件上报 -----------------------------------------------------------------

	/**
	 * 事件上报
	 */
	protected ShareLogger logger = new ShareLogger("Light_GAME");



// --------------------------------------------------- 滞留接收器 -----------------------------------------------------------------

	/**
	 * 滞留在抖音
	 */
	private BroadcastReceiver stayReceiver = new BroadcastReceiver() {
		// Any broadcast that matches the filter counts as success; the intent is not inspected.
		@Override
		public void onReceive(Context context, Intent intent) {
			onShareSuccess();
		}
	};


// --------------------------------------------------- 构造函数 -----------------------------------------------------------------

	ShareSession(Context context) {
		// Registration happens here, once per session, not per call to start.
		this.context = context;
		registerLifecycleCallbacks();
	}

	/**
	 * 发送分享成功的通知
	 */
	private void onShareSuccess() {
		// The callback is null before start or after release; the event is logged either way.
		if (callback != null) {
			ShareResult result = new ShareResult();
			result.stayInDouyin = true;
			result.setCode(0);
			callback.onSuc(result);
		}
		// The video event is the default when no request is stored.
		String event = "douyin_share_type_video_success";
		if (request != null) {
			if (request.shareType == ShareRequest.ShareType.VIDEO) {
				event = "douyin_share_type_video_success";
			} else {
				event = "douyin_share_type_image_success";
			}
		}
		logger.logEvent(context, "share_douyin", event);
		// Ends the session, which unregisters this receiver, so later broadcasts are ignored.
		VideoShareManager.getInstance().release();
	}


// --------------------------------------------------- 对外接口 -----------------------------------------------------------------

	ShareRequest getRequest() {
		return request;
	}


	/**
	 * VideoShareManager reuses a session, so each call replaces the stored callback and request.
	 */
	void start(ShareCallback callback, ShareRequest request) {
		this.callback = callback;
		this.request = request;
		ShareResult result = new ShareResult();
		com.bytedance.sdk.account.open.aweme.a.a_2 awemeApi = com.bytedance.sdk.account.open.aweme.impl.a_2.a(request.activity);
		// Each failing check sets its own code, shows a toast, logs an error event and calls
		// onFail without sending anything.
		if (!awemeApi.a()) {
			result.setCode(-1001);
			ToastUtils.show(request.activity, result.getMessage());
			logger.logEventWithValue(request.activity.getApplicationContext(), "share_douyin_error_code", "douyin_app_un_installed", result.getCode());
			callback.onFail(result);
			return;
		}
		if (!awemeApi.b()) {
			result.setCode(-1002);
			ToastUtils.show(request.activity, result.getMessage());
			logger.logEventWithValue(request.activity.getApplicationContext(), "share_douyin_error_code", "douyin_app_un_sup", result.getCode());
			callback.onFail(result);
			return;
		}

		// mediaPaths must be non-null; an empty list fails with -1003.
		if (request.mediaPaths.isEmpty()) {
			result.setCode(-1003);
			ToastUtils.show(request.activity, result.getMessage());
			logger.logEventWithValue(request.activity.getApplicationContext(), "share_douyin_error_code", "douyin_error_other", result.getCode());
			callback.onFail(result);
			return;
		}

		// VIDEO wraps the paths in e, and any other type wraps them in c. The chosen object goes
		// into d, which is set on the request together with the share-type value and the fully
		// qualified name of BdEntryActivity.
		com.bytedance.sdk.account.open.aweme.c.a_2.a_3 req = new com.bytedance.sdk.account.open.aweme.c.a_2.a_3();
		d media = new d();
		f mediaObject;
		if (request.shareType == ShareRequest.ShareType.VIDEO) {
			mediaObject = new e();
			((e)mediaObject).a = request.mediaPaths;
		} else {
			mediaObject = new c();
			((c)mediaObject).a = request.mediaPaths;
		}
		media.a = mediaObject;
		req.k = media;
		req.h = request.shareType.getValue();
		req.d_3 = "com.ss.union.sdk.videoshare.activity.BdEntryActivity";
		awemeApi.a(req);
		// Logs the attempt, not the outcome; the outcome is logged by onShareSuccess or
		// BdEntryActivity.
		String event = "douyin_share_type_video";
		if (request.shareType == ShareRequest.ShareType.VIDEO) {
			event = "douyin_share_type_video";
		} else {
			event = "douyin_share_type_image";
		}
		logger.logEvent(request.activity.getApplicationContext(), "share_douyin", event);
	}

	ShareCallback getCallback() {
		return callback;
	}


// --------------------------------------------------- 清理会话 -----------------------------------------------------------------

	private void registerLifecycleCallbacks() {
		// The receiver is registered before the lifecycle listener.
		registerStayReceiver();
		lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {

			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityResumed(Activity activity) {

			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityStopped(Activity activity) {

			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				// Only destruction of the activity that started the current request ends the
				// session; it is ignored before any request exists.
				if (request == null || request.activity != activity) {
					return;
				}
				VideoShareManager.getInstance().release();
			}
		};
		((Application)context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
	}

	private void registerStayReceiver() {
		try {
			// A registration failure is only logged, and the session then gets no stay
			// notifications.
			context.registerReceiver(stayReceiver, new IntentFilter("com.aweme.opensdk.action.stay.in.dy"));
		} catch (Exception e) {
			LogUtils.e("share", e.getMessage());
		}
	}

	private void unregisterStayReceiver() {
		try {
			// unregisterReceiver throws when the receiver is not registered; catching it keeps a
			// repeated release, or one after a failed registration, from crashing.
			context.unregisterReceiver(stayReceiver);
		} catch (Exception e) {
			LogUtils.e("share", e.getMessage());
		}
	}

	/**
	 * After this, getCallback and getRequest return null, so BdEntryActivity skips the callback
	 * and the back navigation.
	 */
	public void release() {
		unregisterStayReceiver();
		((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
		callback = null;
		request = null;
	}
}
