/*
 * Headless fragment that VideoShareManager adds to obtain storage permissions and screen-capture
 * consent. In e it stores the result of b(), gets the media projection service and requests
 * storage permissions on API 23 and above. It then launches the capture intent with request code
 * 10. The activity-result method turns the consent into a MediaProjection and passes it to
 * VideoShareManager.startScreenRecord. Each failure sends its code as message 1001 to the
 * ScreenRecordManager handler, and every path ends by finishing the host activity.
 */
package com.ss.union.sdk.videoshare.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.common.base.BaseFragment;
import com.ss.union.common.utils.FragmentHelper;
import com.ss.union.common.utils.WeakHandler;
import com.ss.union.sdk.videoshare.VideoShareManager;
import com.ss.union.sdk.videoshare.result.ScreenRecordResult;

/**
 * 功能描述： 专门负责申请录屏授权的Fragment
 */
public class ScreenCaptureFragment extends BaseFragment implements FragmentHelper.HeadlessFragment {

	/**
	 * 录屏的管理类
	 */
	private MediaProjectionManager projectionManager;

	/**
	 * 宿主
	 */
	private Activity activity;

	/**
	 * 功能描述: 申请存储权限
	 */
	private void requestStoragePermissions() {
		// Below API 23 no runtime request is made, and capture starts directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// The sum equals PERMISSION_GRANTED (0) only when both checks are 0. For example, 0 +
			// -1 = -1 leads to a request.
			if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
					+ activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				startCaptureIntent();
			} else {
				// The outcome arrives in a(int, String[], int[]) with code 10.
				this.a(new String[] {
						Manifest.permission.WRITE_EXTERNAL_STORAGE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
				}, 10);
			}
		} else {
			startCaptureIntent();
		}
	}

	/**
	 * 功能描述：申请录屏授权
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void startCaptureIntent(){
		// Null when e returned before obtaining the service.
		if (projectionManager == null) return;
		Intent captureIntent = projectionManager.createScreenCaptureIntent();
		// If no activity can handle the capture intent, -2001 is reported.
		if (activity.getPackageManager().resolveActivity(captureIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
			a(captureIntent, 10);
		} else {
			reportError(-2001);
		}
	}

	/**
	 * 功能描述：结束当前的Activity
	 */
	private void finishActivity() {
		// Guards against finishing a host that is already finishing.
		if (!activity.isFinishing()) activity.finish();
	}

	/**
	 * 功能描述：详细的异常上报
	 */
	private void reportError(int errorCode) {
		WeakHandler handler = VideoShareManager.getInstance().getHandler();
		// With no recording manager there is nobody to notify, so the host is just finished.
		if (handler == null) {
			finishActivity();
			return;
		}
		ScreenRecordResult result = new ScreenRecordResult();
		result.setCode(errorCode);
		// 1001 is the code ScreenRecordManager.handleMsg handles, which delivers the result and
		// then releases.
		Message message = handler.obtainMessage(1001);
		message.obj = result;
		handler.sendMessage(message);
		finishActivity();
	}

	@Override
	public boolean g_() {
		return true;
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.a(inflater, container, savedInstanceState);
	}


	/**
	 * 功能描述：录屏授权结果分发
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void a(int requestCode, int resultCode, Intent data) {
		super.a(requestCode, resultCode, data);
		// A refused or cancelled consent, or any request code other than 10, reports -1004.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			// Recording then proceeds on the manager's worker thread.
			MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
			VideoShareManager.getInstance().startScreenRecord(mediaProjection);
			finishActivity();
		} else {
			reportError(-1004);
		}
	}

	/**
	 * 功能描述：存储权限申请结果分发
	 */
	@Override
	public void a(int requestCode, String[] permissions, int[] grantResults) {
		super.a(requestCode, permissions, grantResults);
		if (requestCode == 10) {
			// Both results must be granted; fewer than two entries count as denial and report
			// -2003.
			if (!((grantResults != null && grantResults.length >= 2) && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
				reportError(-2003);
			} else {
				startCaptureIntent();
			}
		}
	}

	@Override
	public void c(Bundle outState) {
		super.c(outState);
	}

	/**
	 * 功能描述：生命周期回调，获取宿主并申请权限
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public void e(Bundle savedInstanceState) {
		super.e(savedInstanceState);
		activity = b();
		// Without a host, nothing is requested and nothing is reported.
		if (activity == null) return;
		projectionManager = (MediaProjectionManager)activity.getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
		requestStoragePermissions();
	}
}
