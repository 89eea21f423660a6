/*
 * Fades out a splash view over the game and then takes it out of layout. init stores the view and
 * a Handler for the thread it runs on, so init must come before hide. hide posts the fade to that
 * handler.
 */
package org.cocos2dx.javascript;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class SplashManager {

	private static Handler splashUIHandler;

	private static View splashView;

	public static void hide(final int duration) {
		// JS calls arrive on the GL thread, so the fade is posted to the UI thread.
		splashUIHandler.post(new Runnable() {
			@Override
			public void run() {
				setHideAnimation(duration);
			}
		});
	}

	public static void init(View view) {
		splashUIHandler = new Handler();
		splashView = view;
	}

	private static void setHideAnimation(int duration) {
		// A negative duration or a null view makes hide do nothing; a duration of 0 ends the fade
		// at once.
		if (splashView != null && duration >= 0) {
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(duration);
			alphaAnimation.setFillAfter(true);
			alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				@Override
				public void onAnimationEnd(Animation animation) {
					if (splashView != null) {
						// GONE removes the view from layout after fillAfter has kept it fully
						// transparent.
						splashView.setVisibility(View.GONE);
					}
				}
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
			splashView.startAnimation(alphaAnimation);
		}
	}
}
