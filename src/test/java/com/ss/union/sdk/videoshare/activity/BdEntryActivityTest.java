/*
 * Checks how BdEntryActivity turns a share answer intent into a callback, a ShareLogger event and
 * a start of the caller's back activity. answer first starts a real share with
 * VideoShareManagerTest's helpers so that a callback is pending, then creates the entry activity
 * with the given intent. share builds an answer of type 4 with an error code, and lastEvent reads
 * the newest logged event.
 */
package com.ss.union.sdk.videoshare.activity;

import static com.ss.union.sdk.videoshare.VideoShareManagerTest.CALLBACK;
import static com.ss.union.sdk.videoshare.VideoShareManagerTest.heard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ss.union.sdk.videoshare.VideoShareManager;
import com.ss.union.sdk.videoshare.VideoShareManagerTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BdEntryActivityTest {

	/** 发起一次分享，再让BdEntryActivity收到answer；返回它启动的返回页面 */
	private Intent answer(Intent answer) {
		Activity activity = Robolectric.setupActivity(Activity.class);
		VideoShareManagerTest.douyin(activity, true);
		VideoShareManager.getInstance().share(CALLBACK, VideoShareManagerTest.request(activity, "/sdcard/a.mp4"));
		BdEntryActivity entry = Robolectric.buildActivity(BdEntryActivity.class, answer).create().get();
		// A finished activity and a null callback show the answer was consumed, so every answer
		// call starts a new share first.
		assertTrue(entry.isFinishing());
		assertNull(VideoShareManager.getInstance().getCallback());
		return shadowOf(entry).getNextStartedActivity();
	}

	private static Intent share(int code) {
		// Type 4 with error_code 0 is the success answer; any other code is a failure carrying
		// that code.
		return new Intent().putExtra("aweme.type", 4).putExtra("aweme.error_code", code);
	}

	private static String lastEvent() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ShareLogger");
		// Takes the last item, so at least one ShareLogger log must exist.
		return logs.get(logs.size() - 1).msg;
	}

	@After
	public void clear() {
		heard.clear();
	}

	@Test
	public void successGoesBack() {
		Intent back = answer(share(0));
		assertEquals("com.example.Back", back.getComponent().getClassName());
		assertEquals("[suc 0 false]", heard.toString());
		// A success answer gives stayInDouyin false, unlike the stay broadcast in
		// VideoShareManagerTest.
		assertEquals("Light_GAME share_douyin douyin_share_type_video_success", lastEvent());
	}

	@Test
	public void failureReportsItsEventAndGoesBack() {
		answer(share(-1002));
		assertEquals("Light_GAME share_douyin_error_code douyin_app_un_sup -1002", lastEvent());
		// -7 has no named event, so it is logged as douyin_error_other.
		Intent back = answer(share(-7));
		assertEquals("com.example.Back", back.getComponent().getClassName());
		assertEquals("[fail -1002, fail -7]", heard.toString());
		assertEquals("Light_GAME share_douyin_error_code douyin_error_other -7", lastEvent());
	}

	@Test
	public void badIntentIsMinus202() {
		// An intent without the type and code extras is not read as a share answer; it reports
		// -202 and still goes back.
		Intent back = answer(new Intent());
		assertEquals("com.example.Back", back.getComponent().getClassName());
		assertEquals("[fail -202]", heard.toString());
	}
}
