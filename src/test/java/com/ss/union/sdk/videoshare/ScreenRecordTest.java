/*
 * Runs VideoShareManager.startScreenRecord on a Robolectric activity along each path a recording
 * can end on, and checks the code of the single ScreenRecordResult delivered. start sets whether
 * storage is granted and whether a capture activity resolves, then returns the first intent the
 * activity launched. Each test answers that intent through receiveResult, and result waits for the
 * callback. The mocked IMediaProjection is handed back as the capture grant, so
 * recordsUntilStopped can verify that stop was called on it.
 */
package com.ss.union.sdk.videoshare;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.ss.union.sdk.videoshare.result.ScreenRecordResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {
	/**
	 * Collects every result the callback delivers; result asserts exactly one, so a second
	 * callback fails the test.
	 */
	private final List<ScreenRecordResult> results = new ArrayList<>();
	private Activity activity;
	/**
	 * JUnit builds a new instance for each test, so verify sees only that test's calls on this
	 * mock.
	 */
	private final IMediaProjection projection = mock(IMediaProjection.class);

	/** 开始录屏，返回宿主发出的第一个请求（权限或录屏授权） */
	private Intent start(boolean granted, boolean capturable) {
		activity = Robolectric.setupActivity(Activity.class);
		// If storage is not granted here, the first started intent is the permission request that
		// storagePermissionDenied answers.
		if (granted) shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
		if (capturable) {
			ResolveInfo info = new ResolveInfo();
			info.activityInfo = new ActivityInfo();
			// Registering a resolver makes the capture intent resolvable; noCaptureActivity skips
			// this and expects -2001.
			info.activityInfo.packageName = "com.android.systemui";
			info.activityInfo.name = "MediaProjectionPermissionActivity";
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(((MediaProjectionManager) activity
					.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent(), info);
		}
		VideoShareManager.getInstance().startScreenRecord(activity, results::add);
		// Runs the work posted during start before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** 录屏授权通过：结果里带着系统给的MediaProjection（这里的binder由测试提供） */
	private void allowCapture(Intent capture) {
		Binder binder = new Binder();
		// attachInterface makes queryLocalInterface return the mock, so reading the projection
		// from the extras yields it without IPC.
		binder.attachInterface(projection, IMediaProjection.Stub.DESCRIPTOR);
		Bundle extras = new Bundle();
		extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
		shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtras(extras));
	}

	private int result() throws InterruptedException {
		// Polls up to 200 times, 10 ms apart (about 2 seconds), idling the main looper each round
		// so callbacks posted to it run.
		for (int i = 0; i < 200 && results.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, results.size());
		return results.get(0).getCode();
	}

	@Test
	public void storagePermissionDenied() throws Exception {
		Intent request = start(false, true);
		// Result 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, so write is granted and read
		// is denied, which must end with -2003.
		shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE})
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {0, -1}));
		assertEquals(-2003, result());
		assertTrue(activity.isFinishing());
		assertEquals("存储权限被拒绝", ShadowToast.getTextOfLatestToast());
		String log = ShadowLog.getLogsForTag("ShareLogger").toString();
		assertTrue(log, log.contains("screen_record screen_record_error -2003"));
	}

	@Test
	public void noCaptureActivity() throws Exception {
		// Storage is granted but nothing resolves the capture intent, so the failure arrives
		// without any intent being answered.
		start(true, false);
		assertEquals(-2001, result());
	}

	@Test
	public void captureRefused() throws Exception {
		Intent capture = start(true, true);
		// A cancel with no data is how a refused capture consent arrives.
		shadowOf(activity).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertEquals(-1004, result());
	}

	@Test
	public void tooLittleStorage() throws Exception {
		// No StatFs stats are registered, so the available-space check fails even though capture
		// was granted.
		allowCapture(start(true, true));
		assertEquals(-2006, result());
	}

	@Test
	public void recordsUntilStopped() throws Exception {
		// Registers 100000 total, 50000 free and 50000 available blocks, enough for the space
		// check to pass.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
		allowCapture(start(true, true));
		assertTrue(activity.isFinishing());
		DisplayManager displays = activity.getSystemService(DisplayManager.class);
		// Waits up to about 2 seconds for the recording's virtual display to appear beside the
		// default display.
		for (int i = 0; i < 200 && displays.getDisplays().length < 2; i++) Thread.sleep(10);
		assertEquals("the recording's virtual display", 2, displays.getDisplays().length);
		// Stopping must remove the virtual display and deliver code 0 together with the output
		// path.
		VideoShareManager.getInstance().stopScreenRecord();
		assertEquals(0, result());
		assertEquals(1, displays.getDisplays().length);
		String path = results.get(0).getFilePath();
		assertTrue(path, path.startsWith(activity.getExternalFilesDir(null).getPath()) && path.endsWith(".mp4"));
		verify(projection).stop();
	}
}
