/*
 * Checks AppActivity start-up against the JS-side init. Starting the activity sets up analytics,
 * but onInit reaches JS only after HippoAdsManager.init, and while the phone-state request is
 * unanswered, only after the answer arrives. PermissionChecker's request is also checked on its
 * own, with SDK_INT forced to 23.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppTestSupport.js;
import static org.cocos2dx.javascript.AppTestSupport.messages;
import static org.cocos2dx.javascript.AppTestSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startThenJsInitInitialisesTheSdk() throws Exception {
		AppActivity activity = AppTestSupport.start(true);
		// Starting alone reports no init to JS.
		assertFalse(scripts().contains("HippoAdsSDKProxy.onInit(true);"));
		assertTrue(messages("TalkingDataGA").toString().contains("hippo-talkingdata-app"));

		js(activity, () -> HippoAdsManager.init("game"));

		// Exactly one onInit after the JS init call.
		assertEquals(1, scripts().stream().filter("HippoAdsSDKProxy.onInit(true);"::equals).count());
		assertTrue(messages("UmengAgent").stream().anyMatch(m -> m.contains("hp_sdk_int") && m.contains("status=success")));
		activity.onPause();
		activity.onResume();
		// Pause and resume each add a TeaAgent message.
		assertTrue(messages("TeaAgent").size() >= 2);
	}

	@Test
	public void answeredPermissionRequestIsTheJavaSideInitCall() throws Exception {
		AppActivity activity = AppTestSupport.start(false);
		// Without granted permissions, start asks for phone state with this request code.
		assertEquals(PermissionChecker.READ_PHONE_STATE,
				shadowOf(activity).getLastRequestedPermission().requestCode);

		js(activity, () -> HippoAdsManager.init("game"));
		// The JS init is held back while the permission request is unanswered.
		assertFalse(scripts().contains("HippoAdsSDKProxy.onInit(true);"));

		// Granting delivers the pending init, and settle lets onInit reach JS.
		activity.onRequestPermissionsResult(PermissionChecker.READ_PHONE_STATE,
				new String[] {"android.permission.READ_PHONE_STATE"},
				new int[] {PackageManager.PERMISSION_GRANTED});
		AppTestSupport.settle(activity);
		assertTrue(scripts().contains("HippoAdsSDKProxy.onInit(true);"));
	}

	@Test
	public void phoneStateIsAskedForFromApi23() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		int sdk = Build.VERSION.SDK_INT;
		// Forces API 23, where runtime permissions apply; finally restores it, since the static
		// field outlives the test.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 23);
		try {
			// Returns false when the permission is not yet held, and requests it with the
			// READ_PHONE_STATE code.
			assertFalse(PermissionChecker.requestReadPhoneState(activity));
			assertEquals(PermissionChecker.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestCode);
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}
}
