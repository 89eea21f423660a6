/*
 * Robolectric checks of three small bridge calls run through AppTestSupport.js: hiding the splash,
 * a short vibration and a log line. Each result is read back from the view tree, the shadow
 * Vibrator or the log.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppTestSupport.js;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashVibrateLogTest {

	@Test
	public void hideFadesTheSplashOutFromTheGlThread() throws Exception {
		AppActivity activity = AppTestSupport.start(true);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The splash is taken to be the last child added to the content view.
		View splash = content.getChildAt(content.getChildCount() - 1);

		// A negative duration is expected to leave the splash visible.
		js(activity, () -> SplashManager.hide(-1));
		assertEquals(View.VISIBLE, splash.getVisibility());

		// With a 300 ms duration, the assertion right after expects the splash GONE once js
		// returns.
		js(activity, () -> SplashManager.hide(300));
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void shortVibrateIsOne50msVibrationAndWriteLogLogs() throws Exception {
		AppActivity activity = AppTestSupport.start(true);
		js(activity, VibrateService::shortVibrate);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern {0, 50} means no delay, then 50 ms on, and a repeat of -1 means it plays
		// once.
		assertArrayEquals(new long[] {0, 50}, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());

		js(activity, () -> HippoAdsManager.writeLog("level 3 loaded"));
		assertTrue(AppTestSupport.messages("hippo_sdk").contains("level 3 loaded"));
	}
}
