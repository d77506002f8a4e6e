package com.ixsario.amaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixsario.amaster.ui.LoginActivity;
import com.ixsario.amaster.ui.WorkerHomeActivity;
import com.ixsario.amaster.ui.AreaManagerActivity;
import com.ixsario.amaster.utils.HttpUtilHelper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.ApiServer;

/** Runs the app under Robolectric against the API stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String WORKER_PHONE = "13800000001";
	protected ApiServer server;

	@Before
	public void startServer() throws Exception {
		server = ApiServer.start(0);
		HttpUtilHelper.URL_API = "http://127.0.0.1:" + server.port() + "/api";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			sleep();
		}
	}

	/**
	 * Runs the main looper until no request is under way and nothing is left to run. The request pool's threads are
	 * made to end as soon as they are idle, so that a thread in the pool means a request under way.
	 */
	protected static void settle() {
		ThreadPoolExecutor executor;
		try {
			java.lang.reflect.Field field = HttpUtilHelper.class.getDeclaredField("EXECUTOR");
			field.setAccessible(true);
			executor = (ThreadPoolExecutor) field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		executor.setKeepAliveTime(1, TimeUnit.MILLISECONDS);
		int quiet = 0;
		while (quiet < 2) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean idle = executor.getPoolSize() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
			sleep();
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks the view (its android:onClick or listener) and lets the answer arrive. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		settle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The next screen the app started, created and shown. */
	protected static <T extends Activity> T next(Class<T> expected) {
		return nextScreen(expected).get();
	}

	/** The controller of the next screen the app started, created and shown, to take it further through its life. */
	protected static <T extends Activity> ActivityController<T> nextScreen(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		ActivityController<T> screen = Robolectric.buildActivity(expected, intent).setup();
		settle();
		return screen;
	}

	/** The app's start: the launcher activity of the manifest. */
	protected static LoginActivity start() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
		settle();
		return login;
	}

	protected WorkerHomeActivity loginWorker(String phone) {
		LoginActivity login = start();
		type(login, R.id.et_login_phone, phone);
		click(login, R.id.btn_login_getcode);
		type(login, R.id.et_login_code, server.code(phone));
		click(login, R.id.btn_login_sendlogin);
		return next(WorkerHomeActivity.class);
	}

	protected AreaManagerActivity loginManager() {
		LoginActivity login = start();
		click(login, R.id.tv_login_manager);
		Activity manager = next(com.ixsario.amaster.ui.LoginManagerActivity.class);
		type(manager, R.id.et_login_manager_phone, "guanjia");
		type(manager, R.id.et_login_manager_pwd, "123456");
		click(manager, R.id.btn_login_manager_sendlogin);
		return next(AreaManagerActivity.class);
	}

	/** The next screen or dialler the app asked for, not created. */
	protected static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Drags the finger dy pixels down (negative: up) over the view, lets go, and lets the answer arrive. */
	protected static void pull(View view, float dy) {
		long t = SystemClock.uptimeMillis();
		float y = dy > 0 ? 50 : 400;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, y + dy, 0));
		settle();
	}

	/** Calls the stand-in server (name, value, ...); answers its data. */
	protected JSONObject api(String api, String... kv) throws Exception {
		String body = "api=" + api;
		for (int i = 0; i < kv.length; i += 2) {
			body += "&" + kv[i] + "=" + kv[i + 1];
		}
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api").openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(body.getBytes());
		JSONObject answer = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(answer.toString(), 0, answer.getInt("code"));
		return answer.optJSONObject("data");
	}

	/** Restarts the server on a copy of the seed whose orders the edit changed. */
	protected void restartWith(Consumer<JsonArray> edit) throws Exception {
		restartWith("orders", edit);
	}

	/** Restarts the server on a copy of the seed whose list under that key the edit changed. */
	protected void restartWith(String key, Consumer<JsonArray> edit) throws Exception {
		JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
		edit.accept(data.getAsJsonArray(key));
		Path file = Files.createTempFile("data", ".json");
		file.toFile().deleteOnExit();
		Files.writeString(file, data.toString());
		server.stop();
		System.setProperty("server.data", file.toString());
		server = ApiServer.start(0);
		System.clearProperty("server.data");
		HttpUtilHelper.URL_API = "http://127.0.0.1:" + server.port() + "/api";
	}

	/** Takes the step with the server out of reach, as with the network down. */
	protected static void offline(Runnable step) {
		String api = HttpUtilHelper.URL_API;
		HttpUtilHelper.URL_API = "http://127.0.0.1:1/api";
		step.run();
		HttpUtilHelper.URL_API = api;
	}

	protected static boolean visible(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
