package com.welteza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.welteza.base.MainService;
import com.welteza.network.UrlUtil;
import com.welteza.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.Callable;

/** The app (WorkApplication, created lazily once storage is mounted) against the server replacement on a loopback port, with MainService's task loop running. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppRun {

	@Before
	public void startServer() throws Exception {
		// a device has its storage mounted when the app starts (the map SDK's init needs it)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		RuntimeEnvironment.getApplication();
		UrlUtil.setBaseUrl("http://127.0.0.1:" + AppServer.start(0) + "/");
		Robolectric.buildService(MainService.class).create().startCommand(0, 0);
	}

	@After
	public void stopServer() {
		MainService.isrun = false;
		AppServer.stop();
	}

	/** Runs the main looper until the condition holds (replies come from MainService's threads). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Starts the activity the given one asked for last, through its whole start. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent);
		}
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
