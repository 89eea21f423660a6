/*
 * Gives the game one short vibration; init must run first to fetch the system Vibrator.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Vibrator;

public class VibrateService {
	private static Vibrator mVibrator;
	private static Context context;

	public static void init(Context context) {
		VibrateService.context = context;
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public static void shortVibrate(){
		 long[] pattern = {0, 50}; // 停止 开启
		// No delay, then 50 ms of vibration; -1 plays the pattern once without repeating.
		mVibrator.vibrate(pattern, -1);
	}
}
