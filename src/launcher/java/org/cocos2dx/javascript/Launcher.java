package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The example: does the Android host's and the JS side's part, no more. It starts AppActivity with
 * the manifest's permissions granted, then plays the calls file named by -Dcalls (one
 * "Class.method arg ..." a line, static methods of org.cocos2dx.javascript) on the GL thread as
 * jsb.reflection would, lets the GL thread and the main looper finish, and prints the log.
 * Not a test: it runs only by name (README).
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] requested = app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(requested);
		ShadowLog.stream = System.out;
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		settle(activity);
		String calls = System.getProperty("calls");
		if (calls == null || calls.isEmpty()) return;
		for (String line : Files.readAllLines(Paths.get(calls))) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) continue;
			call(activity, line);
			settle(activity);
		}
	}

	/** "Class.method a b c": the last parameter takes the rest of the line. */
	private static void call(AppActivity activity, String line) throws Exception {
		String target = line.split("\\s+", 2)[0];
		int dot = target.lastIndexOf('.');
		Class<?> type = Class.forName("org.cocos2dx.javascript." + target.substring(0, dot));
		String name = target.substring(dot + 1);
		for (Method method : type.getMethods()) {
			Class<?>[] params = method.getParameterTypes();
			String[] words = line.split("\\s+", params.length + 1);
			if (!method.getName().equals(name) || words.length - 1 != params.length) continue;
			Object[] args = new Object[params.length];
			for (int i = 0; i < params.length; i++) args[i] = convert(params[i], words[i + 1]);
			System.out.println("> " + line);
			Throwable[] failure = new Throwable[1];
			onGLThread(activity, () -> {
				try {
					Object result = method.invoke(null, args);
					if (method.getReturnType() != void.class) System.out.println("< " + result);
				} catch (Exception e) {
					failure[0] = e.getCause() != null ? e.getCause() : e;
				}
			});
			if (failure[0] != null) throw new IllegalStateException(line, failure[0]);
			return;
		}
		throw new IllegalArgumentException("no such call: " + line);
	}

	private static Object convert(Class<?> type, String word) {
		if (type == int.class || type == Integer.class) return Integer.parseInt(word);
		if (type == long.class || type == Long.class) return Long.parseLong(word);
		if (type == float.class || type == Float.class) return Float.parseFloat(word);
		if (type == double.class || type == Double.class) return Double.parseDouble(word);
		if (type == boolean.class || type == Boolean.class) return Boolean.parseBoolean(word);
		return word;
	}

	private static void onGLThread(AppActivity activity, Runnable runnable) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		activity.runOnGLThread(() -> {
			try {
				runnable.run();
			} finally {
				done.countDown();
			}
		});
		if (!done.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("GL thread stuck");
	}

	/** Lets what the call started on the main looper and the GL thread run through. */
	private static void settle(AppActivity activity) throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			onGLThread(activity, () -> { });
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
	}
}
