package org.cocos2dx.javascript;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.ads.api.HippoAdSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity Android launches: the game surface with a splash over it, and the managers the JS
 * layer calls through jsb.reflection.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A plain splash over the game surface until JS calls SplashManager.hide.
		View splashView = new View(this);
		splashView.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
		addContentView(splashView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		SplashManager.init(splashView);
		VibrateService.init(this);
		TalkingDataManager.init(this);
		UmengManager.init(this);
		HippoAdsManager.setContext(this);
	}

	/**
	 * Once the phone-state request is answered, this is the Java side's init call;
	 * HippoAdsManager.init runs the SDK on its second call.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == PermissionChecker.READ_PHONE_STATE) {
			HippoAdsManager.init("nothing");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		HippoAdSdk.onAppResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		HippoAdSdk.onAppPause(this);
	}
}
