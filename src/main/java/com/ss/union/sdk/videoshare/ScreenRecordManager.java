package com.ss.union.sdk.videoshare;

import android.app.Activity;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.Message;

import com.ss.union.common.utils.LogUtils;
import com.ss.union.common.utils.StorageUtils;
import com.ss.union.common.utils.ToastUtils;
import com.ss.union.common.utils.WeakHandler;
import com.ss.union.login.sdk.event.ShareLogger;
import com.ss.union.sdk.videoshare.callback.ScreenRecordCallback;
import com.ss.union.sdk.videoshare.result.ScreenRecordResult;

/**
 * 功能描述： 基于MediaProjection录屏的管理
 */
public class ScreenRecordManager implements WeakHandler.MessageHandler {
	private Activity activity;

	private ScreenRecordResult screenRecordResult;

	protected ShareLogger logger;

	/**
	 * 功能描述：工作者线程使用的Handler
	 */
	private Handler workHandler;

	/**
	 * 功能描述：主线程的Handler
	 */
	private WeakHandler handler;

	/**
	 * 功能描述：回调函数的引用
	 */
	private ScreenRecordCallback callbackHolder;

	/**
	 * 功能描述：录屏实现模式
	 */
	public enum ScreenRecordMode {
		LIGHT,
		UNION
	}

	/**
	 * 功能描述：默认的录屏模式
	 */
	public static final ScreenRecordMode defaultMode = ScreenRecordMode.LIGHT;

	/**
	 * 功能描述：录屏失败上报
	 */
	private void reportError(int errorCode) {
		logger.logEventWithValue(activity, "screen_record", "screen_record_error", errorCode);
	}

	/**
	 * 功能描述：结果分发
	 */
	private void deliverResult(final ScreenRecordResult result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				callbackHolder.onResult(result);
				ToastUtils.show(activity, result.getMessage());
				reportError(result.getCode());
				release();
			}
		});
	}

	public WeakHandler getHandler() {
		return handler;
	}

	/**
	 * 功能描述：开始录屏
	 */
	void startCapture(MediaProjection projection) {
		if (StorageUtils.getAvailableSpace() <= 10) {
			screenRecordResult.setCode(-2006);
			deliverResult(screenRecordResult);
			return;
		}
		Message msg = workHandler.obtainMessage(102);
		msg.obj = projection;
		workHandler.sendMessage(msg);
	}

	/**
	 * 功能描述：主线程的消息回调
	 */
	@Override
	public void handleMsg(Message msg) {
		switch (msg.what) {
			case 1001:
				deliverResult((ScreenRecordResult) msg.obj);
				break;
		}
	}

	/**
	 * 功能描述：释放资源，并从管理器中移除自身
	 */
	public void release() {
		LogUtils.d("SR_Manager", "release");
		activity = null;
		callbackHolder = null;
		handler.removeCallbacksAndMessages(null);
		workHandler.removeCallbacksAndMessages(null);
		VideoShareManager.getInstance().clearScreenRecordManager();
	}

}
