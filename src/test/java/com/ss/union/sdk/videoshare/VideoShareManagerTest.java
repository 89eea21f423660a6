/*
 * Drives VideoShareManager's share flow under Robolectric. douyin fakes the target app's install
 * and share activity in the shadow package manager, request builds a video ShareRequest, and
 * CALLBACK records each outcome as a string in the shared heard list that the assertions compare.
 * The manager is a singleton that keeps state between calls, so release after each test releases
 * it and empties heard. BdEntryActivityTest reuses these static helpers and the same list.
 */
package com.ss.union.sdk.videoshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.request.ShareRequest;
import com.ss.union.sdk.videoshare.result.ShareResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoShareManagerTest {
	/**
	 * Public and static so BdEntryActivityTest reads the same record; entries are appended in
	 * callback order, so tests compare the whole list's toString.
	 */
	public static final List<String> heard = new ArrayList<>();

	/** 记录回调：suc/fail、结果码、是否留在抖音 */
	public static final ShareCallback CALLBACK = new ShareCallback() {
		@Override
		public void onSuc(ShareResult result) {
			// Formats as "suc <code> <stayInDouyin>", for example "suc 0 true" after the stay
			// broadcast.
			heard.add("suc " + result.getCode() + " " + result.stayInDouyin);
		}

		@Override
		public void onFail(ShareResult result) {
			heard.add("fail " + result.getCode());
		}
	};

	/** 让抖音“已安装”，share为true时也能接收分享 */
	public static void douyin(Activity activity, boolean share) {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.ss.android.ugc.aweme";
		// Installing the package alone gives an app that is present but has no matching share
		// activity, which is the state that yields -1002 in the first test.
		shadowOf(activity.getPackageManager()).installPackage(info);
		if (share) {
			ResolveInfo resolve = new ResolveInfo();
			resolve.activityInfo = new ActivityInfo();
			resolve.activityInfo.packageName = info.packageName;
			resolve.activityInfo.name = "ShareActivity";
			// The resolve info is keyed to the SHARE action limited to that package, so only an
			// intent with exactly this action and package resolves to it.
			shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
					new Intent("com.ss.android.ugc.aweme.action.SHARE").setPackage(info.packageName), resolve);
		}
	}

	public static ShareRequest request(Activity activity, String... paths) {
		ShareRequest request = new ShareRequest();
		request.activity = activity;
		request.shareType = ShareRequest.ShareType.VIDEO;
		request.backActivityName = "com.example.Back";
		// With no paths the media list stays empty, which refusesWithoutDouyinShareSupportOrMedia
		// uses to get -1003.
		for (String path : paths) request.mediaPaths.add(path);
		return request;
	}

	@After
	public void release() {
		// The manager is a single shared instance, so it is released after each test before the
		// next one uses it.
		VideoShareManager.getInstance().release();
		heard.clear();
	}

	@Test
	public void refusesWithoutDouyinShareSupportOrMedia() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Three shares in turn: no package (-1001), then a package without a share activity
		// (-1002), then full support but no media (-1003); each douyin call adds to the earlier
		// state.
		VideoShareManager.getInstance().share(CALLBACK, request(activity, "/sdcard/a.mp4"));
		douyin(activity, false);
		VideoShareManager.getInstance().share(CALLBACK, request(activity, "/sdcard/a.mp4"));
		douyin(activity, true);
		VideoShareManager.getInstance().share(CALLBACK, request(activity));
		assertEquals("[fail -1001, fail -1002, fail -1003]", heard.toString());
		// Each refusal is also logged under ShareLogger as an event name followed by its code.
		String log = ShadowLog.getLogsForTag("ShareLogger").toString();
		assertTrue(log, log.contains("douyin_app_un_installed -1001") && log.contains("douyin_app_un_sup -1002")
				&& log.contains("douyin_error_other -1003"));
	}

	@Test
	public void sendsTheMediaToDouyinAndStayingThereIsSuccess() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// Reads the application's private lifecycle-callback list so the test can check that the
		// finished session removes what it registered; registered is the baseline count.
		List<?> lifecycleCallbacks = ReflectionHelpers.getField(activity.getApplication(), "mActivityLifecycleCallbacks");
		int registered = lifecycleCallbacks.size();
		douyin(activity, true);
		VideoShareManager.getInstance().share(CALLBACK, request(activity, "/sdcard/a.mp4"));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.ss.android.ugc.aweme.action.SHARE", sent.getAction());
		assertEquals("[/sdcard/a.mp4]", sent.getStringArrayListExtra("aweme.media_paths").toString());
		assertEquals(ShareRequest.ShareType.VIDEO.getValue(), sent.getIntExtra("aweme.share_type", -1));
		assertEquals("com.ss.union.sdk.videoshare.activity.BdEntryActivity", sent.getStringExtra("aweme.caller_entry"));
		// Starting the share activity is not yet success, so no callback has fired.
		assertTrue(heard.isEmpty());

		// This broadcast says the user stayed in the target app; idling the main looper delivers
		// it, giving code 0 with stayInDouyin true.
		activity.sendBroadcast(new Intent("com.aweme.opensdk.action.stay.in.dy"));
		shadowOf(activity.getMainLooper()).idle();
		assertEquals("[suc 0 true]", heard.toString());
		// the finished session no longer listens for activities
		assertEquals(registered, lifecycleCallbacks.size());
	}
}
