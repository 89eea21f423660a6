package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.api.HippoReport;
import com.sydedex.ads.platform.ByteDanceAds;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as the host does and plays JS calls on the GL thread; resets the static state. */
public class AppTestSupport {

	public static AppActivity start(boolean grantPermissions) throws Exception {
		resetStatics(HippoAdsManager.class, HippoAdSdk.class, HippoReport.class, ByteDanceAds.class);
		ShadowLog.clear();
		Application app = RuntimeEnvironment.getApplication();
		if (grantPermissions) {
			shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions);
		}
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		settle(activity);
		return activity;
	}

	/** Starts the app with its permissions and does the JS side's init call. */
	public static AppActivity startInitialised() throws Exception {
		AppActivity activity = start(true);
		js(activity, () -> HippoAdsManager.init("game"));
		return activity;
	}

	/** Runs a JS call on the GL thread, then lets the GL thread and the main looper finish. */
	public static void js(AppActivity activity, Runnable call) throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(() -> {
			call.run();
			done.countDown();
		});
		done.await(5, TimeUnit.SECONDS);
		settle(activity);
	}

	public static void settle(AppActivity activity) throws Exception {
		for (int i = 0; i < 3; i++) {
			CountDownLatch gl = new CountDownLatch(1);
			activity.runOnGLThread(gl::countDown);
			gl.await(5, TimeUnit.SECONDS);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		}
	}

	/** What Java sent to JS through Cocos2dxJavascriptJavaBridge.evalString. */
	public static List<String> scripts() {
		return messages("Cocos2dxJS");
	}

	public static List<String> messages(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
		return out;
	}

	/** Static state outlives a test in Robolectric's sandbox: collections are emptied, the rest zeroed. */
	public static void resetStatics(Class<?>... types) throws Exception {
		for (Class<?> type : types) {
			for (Field field : type.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) || Modifier.isFinal(mod)) continue;
				field.setAccessible(true);
				Object value = field.get(null);
				if (value instanceof Collection) ((Collection<?>) value).clear();
				else if (field.getType() == boolean.class) field.setBoolean(null, false);
				else if (!field.getType().isPrimitive() && !field.getType().getName().startsWith("com.google.gson"))
					field.set(null, null);
			}
		}
	}
}
