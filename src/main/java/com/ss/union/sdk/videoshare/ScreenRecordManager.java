/*
 * Records the screen into an MP4 file through a MediaProjection and hands the outcome to a
 * ScreenRecordCallback on the main thread. Capture work runs on its own HandlerThread:
 * startCapture posts message 102, which runs record, and stopCapture posts 103, which runs
 * stopRecord. stopRecord sends 1001 to the main-looper WeakHandler, whose handleMsg calls
 * deliverResult; that runs the callback, shows a toast, logs the code and then calls release. A
 * single ScreenRecordResult is shared by both threads: failures write error codes into it, and the
 * file path is added only while the code is still 0. release quits the worker looper and detaches
 * from VideoShareManager, so an instance serves one recording.
 */
package com.ss.union.sdk.videoshare;

import android.app.Activity;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.ss.union.common.utils.LogUtils;
import com.ss.union.common.utils.StorageUtils;
import com.ss.union.common.utils.ToastUtils;
import com.ss.union.common.utils.WeakHandler;
import com.ss.union.login.sdk.event.ShareLogger;
import com.ss.union.sdk.videoshare.callback.ScreenRecordCallback;
import com.ss.union.sdk.videoshare.result.ScreenRecordResult;

import java.io.File;

/**
 * 功能描述： 基于MediaProjection录屏的管理
 */
public class ScreenRecordManager implements WeakHandler.MessageHandler {
	/**
	 * Used for display metrics, storage directories, toasts and logging; release sets it to null.
	 */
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
	 * 功能描述：录屏中使用的资源，只在工作者线程上访问
	 */
	private MediaProjection projection;
	/**
	 * A non-null recorder marks a recording in progress, and stopRecord uses it as its guard.
	 */
	private MediaRecorder recorder;
	private VirtualDisplay virtualDisplay;
	/**
	 * Set by record and read by stopRecord to fill in the result path.
	 */
	private File file;

	public ScreenRecordManager(Activity activity, ScreenRecordCallback callback) {
		this.activity = activity;
		this.callbackHolder = callback;
		logger = new ShareLogger("Light_GAME");
		screenRecordResult = new ScreenRecordResult();
		// Bound to the main looper; message 1001 arrives in handleMsg here.
		handler = new WeakHandler(Looper.getMainLooper(), this);
		// The thread runs until release calls quitSafely on its looper.
		HandlerThread thread = new HandlerThread("ScreenRecord");
		thread.start();
		workHandler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 102:
						record((MediaProjection) msg.obj);
						break;
					case 103:
						stopRecord();
						break;
				}
			}
		};
	}

	/**
	 * 功能描述：录屏失败上报
	 */
	private void reportError(int errorCode) {
		// Called for every delivered result, so a code of 0 is logged as well.
		logger.logEventWithValue(activity, "screen_record", "screen_record_error", errorCode);
	}

	/**
	 * 功能描述：结果分发
	 */
	private void deliverResult(final ScreenRecordResult result) {
		// The callback, toast, logging and release all run on the main thread, in that order.
		handler.post(new Runnable() {
			@Override
			public void run() {
				callbackHolder.onResult(result);
				ToastUtils.show(activity, result.getMessage());
				reportError(result.getCode());
				// After this, pending messages are dropped and VideoShareManager no longer holds
				// this manager.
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
		// When the reported space is 10 or less, -2006 is delivered at once and the worker thread
		// is never used.
		if (StorageUtils.getAvailableSpace() <= 10) {
			screenRecordResult.setCode(-2006);
			deliverResult(screenRecordResult);
			return;
		}
		// The projection travels in msg.obj, so record runs on the worker thread.
		Message msg = workHandler.obtainMessage(102);
		msg.obj = projection;
		workHandler.sendMessage(msg);
	}

	/**
	 * 功能描述：结束录屏，结果通过1001消息发给主线程
	 */
	void stopCapture() {
		// stopRecord returns without sending anything if no recorder exists, so no callback fires
		// in that case.
		workHandler.sendEmptyMessage(103);
	}

	/**
	 * 功能描述：工作者线程，把MediaProjection的画面通过虚拟屏幕录进文件
	 */
	private void record(MediaProjection projection) {
		// Kept so that stopRecord can stop the projection later.
		this.projection = projection;
		recorder = new MediaRecorder();
		try {
			DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
			File dir = activity.getExternalFilesDir(null);
			// Falls back to the cache directory when no external files directory is available; the
			// millisecond timestamp gives each recording its own name.
			file = new File(dir != null ? dir : activity.getCacheDir(), "screen_record_" + System.currentTimeMillis() + ".mp4");
			// MediaRecorder requires this order: source, then output format, then encoder and
			// sizes. The bitrate is 6 * 1024 * 1024 = 6,291,456 bits per second.
			recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
			recorder.setVideoSize(metrics.widthPixels, metrics.heightPixels);
			recorder.setVideoFrameRate(30);
			recorder.setVideoEncodingBitRate(6 * 1024 * 1024);
			recorder.setOutputFile(file.getAbsolutePath());
			// prepare must come before getSurface, because the surface passed to the virtual
			// display only exists after prepare.
			recorder.prepare();
			// 系统结束投屏时（如用户在通知栏停止）一并结束录屏
			projection.registerCallback(new MediaProjection.Callback() {
				@Override
				public void onStop() {
					// The callback is registered with workHandler, so this runs on the worker
					// thread, like every other access to the recorder.
					stopRecord();
				}
			}, workHandler);
			// The virtual display mirrors into the recorder's surface at the screen's width,
			// height and density.
			virtualDisplay = projection.createVirtualDisplay("ScreenRecord", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
					DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
			recorder.start();
		} catch (Exception e) {
			LogUtils.e("SR_Manager", "record:" + e.getMessage());
			// The recorder already exists here, so stopRecord goes on to release it and report
			// -2002.
			screenRecordResult.setCode(-2002);
			stopRecord();
		}
	}

	/**
	 * 功能描述：工作者线程，停止并释放录屏资源，把结果发给主线程
	 */
	private void stopRecord() {
		// projection.stop below triggers onStop, which re-enters this method; the null recorder
		// makes that second call return at once.
		if (recorder == null) return;
		try {
			// A failing stop only changes the code to -2002; release of the resources continues.
			recorder.stop();
		} catch (Exception e) {
			LogUtils.e("SR_Manager", "stop:" + e.getMessage());
			screenRecordResult.setCode(-2002);
		}
		recorder.release();
		recorder = null;
		// Null when record failed before the display was created.
		if (virtualDisplay != null) virtualDisplay.release();
		if (projection != null) projection.stop();
		// The path is set only on success. For example, after a failed stop the code is -2002 and
		// the path stays unset.
		if (screenRecordResult.getCode() == 0) {
			screenRecordResult.setFilePath(file.getAbsolutePath());
		}
		// Hands the shared result to the main thread.
		handler.sendMessage(handler.obtainMessage(1001, screenRecordResult));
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
		// Pending messages are cleared before the looper quits, so a queued 102 or 103 does not
		// run after release.
		handler.removeCallbacksAndMessages(null);
		workHandler.removeCallbacksAndMessages(null);
		workHandler.getLooper().quitSafely();
		// Afterwards VideoShareManager.getHandler returns null.
		VideoShareManager.getInstance().clearScreenRecordManager();
	}

}
