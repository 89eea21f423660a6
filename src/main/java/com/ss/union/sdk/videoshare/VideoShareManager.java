/*
 * Process-wide entry point that holds at most one ShareSession and one ScreenRecordManager. For
 * recording, startScreenRecord(activity, callback) creates the manager and adds
 * ScreenCaptureFragment; once permission is granted, the fragment calls
 * startScreenRecord(projection). stopScreenRecord forwards to the manager, and the manager clears
 * itself through clearScreenRecordManager. For sharing, share reuses or creates the session,
 * getCallback and getRequest expose its state to BdEntryActivity, and release ends it.
 */
package com.ss.union.sdk.videoshare;

import android.app.Activity;
import android.media.projection.MediaProjection;
import android.os.Looper;
import android.os.Message;

import com.ss.union.common.utils.WeakHandler;
import com.ss.union.sdk.videoshare.callback.ScreenRecordCallback;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.fragment.ScreenCaptureFragment;
import com.ss.union.sdk.videoshare.request.ShareRequest;

public class VideoShareManager implements WeakHandler.MessageHandler {
	private static VideoShareManager instance;
	private ShareSession shareSession;
	private ScreenRecordManager screenRecordManager;
	private WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);

	/**
	 * Created lazily on the first call.
	 */
	public static VideoShareManager getInstance() {
		if (instance == null) {
			synchronized (VideoShareManager.class) {
				if (instance == null) {
					instance = new VideoShareManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 功能描述：开始录屏：申请权限与录屏授权后开始录制，录屏结果通过callback返回
	 */
	public void startScreenRecord(Activity activity, ScreenRecordCallback callback) {
		screenRecordManager = new ScreenRecordManager(activity, callback);
		activity.getFragmentManager().beginTransaction().add(new ScreenCaptureFragment(), "ScreenCaptureFragment").commit();
	}

	/**
	 * 功能描述：结束录屏
	 */
	public void stopScreenRecord() {
		if (screenRecordManager != null) {
			screenRecordManager.stopCapture();
		}
	}

	/**
	 * startScreenRecord(activity, callback) must run first, or screenRecordManager is null here.
	 */
	public void startScreenRecord(MediaProjection projection) {
		screenRecordManager.startCapture(projection);
	}

	@Override
	public void handleMsg(Message msg) {

	}

	public synchronized void share(ShareCallback callback, ShareRequest request) {
		// The session is built with the first request's activity and reused by later shares until
		// release.
		if (shareSession == null) {
			shareSession = new ShareSession(request.activity);
		}
		shareSession.start(callback, request);
	}


	public WeakHandler getHandler() {
		// Null once the recorder has released itself; ScreenCaptureFragment then only finishes its
		// host.
		return screenRecordManager == null ? null : screenRecordManager.getHandler();
	}

	void clearScreenRecordManager() {
		screenRecordManager = null;
	}

	public ShareCallback getCallback() {
		return shareSession == null ? null : shareSession.getCallback();
	}
	public ShareRequest getRequest() {
		return shareSession == null ? null : shareSession.getRequest();
	}

	/**
	 * Releases only the share session; the screen recorder releases itself after delivering its
	 * result.
	 */
	public void release() {
		if (shareSession != null) {
			shareSession.release();
			shareSession = null;
		}
	}
}
