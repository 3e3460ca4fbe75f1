/*
 * Base for every test here. Before each test it mounts storage, fakes the SIM, starts AppServer on
 * a loopback port and points UrlUtil at it. It also clears MainService's static task lists and
 * MyDialog's shared dialog, then starts MainService; after each test it waits for the service loop
 * to end and stops the server. Replies are handled on MainService's threads and reach screens
 * through the main looper. So await, tap and row idle that looper and check views are shown and
 * laid out before acting, and next takes up the activity a screen started.
 */
package com.welteza.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welteza.R;
import com.welteza.activity.main.LoginActivity;
import com.welteza.activity.main.MainActivity;
import com.welteza.base.MainService;
import com.welteza.network.UrlUtil;
import com.welteza.server.AppServer;
import com.welteza.widget.MyDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.Callable;

/** The app (WorkApplication, created lazily once storage is mounted) against the server replacement on a loopback port, with MainService's task loop running. */
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppRun {
	/**
	 * The subscriber id the telephony shadow reports for the SIM.
	 */
	protected static final String IMSI = "460001234567890";
	/** A seeded account of the server replacement. */
	protected static final String ACCOUNT = "13800000001";
	/**
	 * The seeded account's password, typed into the login screen as is.
	 */
	protected static final String PASSWORD = "123456";

	@Before
	public void startServer() throws Exception {
		// a device has its storage mounted when the app starts (the map SDK's init needs it)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Application app = RuntimeEnvironment.getApplication();
		// the phone's SIM, which the login sends as phoneIdentify
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId(IMSI);
		// start(0) returns the port the server listens on, which becomes the app's base URL.
		UrlUtil.setBaseUrl("http://127.0.0.1:" + AppServer.start(0) + "/");
		// the task pool and its duplicate record are static and outlive a test; the clock starts
		// again at the same time in every test, so an earlier test's identical login would count
		// as a repeat of this one
		for (String pool : new String[] { "allTask", "allTaskRecordInOneSecond" }) {
			((List<?>) ReflectionHelpers.getStaticField(MainService.class, pool)).clear();
		}
		// so is the dialog MyDialog hands out while it shows
		ReflectionHelpers.setStaticField(MyDialog.class, "singleInstance", null);
		// The service starts only after the lists are cleared, so its loop begins with no earlier
		// test's tasks.
		Robolectric.buildService(MainService.class).create().startCommand(0, 0);
	}

	@After
	public void stopServer() throws InterruptedException {
		// Clearing the flag ends the loop after its current sleep; the server stops only once no
		// thread is still inside run.
		MainService.isrun = false;
		// its loop sleeps a second between polls: let it end before the next test starts another,
		// or it would take that test's tasks and answer to this test's screens
		while (Thread.getAllStackTraces().values().stream().anyMatch(AppRun::inMainServiceLoop)) {
			Thread.sleep(50);
		}
		AppServer.stop();
	}

	/** Runs the main looper until the condition holds (replies come from MainService's threads). */
	protected static void await(Callable<Boolean> condition) throws Exception {
		// The 15 second limit is wall-clock time. Each pass idles the main looper so posted
		// replies run, and sleeps briefly to give the worker threads time.
		long end = System.currentTimeMillis() + 15000;

		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				// A request that never answers fails the test instead of hanging it.
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Starts the activity the given one asked for last, through its whole start. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		// A screen started from the activity is recorded on its shadow, one started from the
		// application context on the application's shadow, so both are checked.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
			// The last toast goes into the message, showing an error the screen gave instead of
			// starting the expected one.
			throw new AssertionError("expected " + expected.getSimpleName() + ", started " + intent + ", last toast " + toast());
		}
		// setup runs the whole start, through resume and visible, so the new screen is laid out
		// and can be tapped.
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Logs in through the login screen and returns the main screen it opens. */
	protected static MainActivity logIn(boolean remember) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_phone)).setText(ACCOUNT);
		((EditText) login.findViewById(R.id.user_password)).setText(PASSWORD);
		((CheckBox) login.findViewById(R.id.remenber_password)).setChecked(remember);
		tap(login.findViewById(R.id.login));
		// The login reply arrives on another thread. Waiting until some activity was started lets
		// next check that it is MainActivity.
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return next(login, MainActivity.class);
	}

	/**
	 * Shows the main screen's tab (0 home, 1 news, 2 office, 3 life) as a tap on the tab bar would:
	 * Robolectric's TabHost shadow puts no indicators into the TabWidget, so there is no bar to tap.
	 */
	public static void showTab(int tab) {
		// Idling lets the tab's content build before the caller looks for its views.
		MainActivity.tabHost.setCurrentTab(tab);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the control as a user would: it must be shown and measure more than 0 (main looper idled first, so it is laid out). */
	public static void tap(View control) {
		// Idling first lets pending layout run, so the size check sees the laid-out control.
		shadowOf(Looper.getMainLooper()).idle();
		// A hidden or zero-sized control is refused, like one a user could not reach.
		if (!control.isShown() || control.getWidth() == 0 || control.getHeight() == 0) {
			throw new AssertionError("cannot tap " + control + ": shown " + control.isShown() + ", " + control.getWidth() + "x" + control.getHeight());
		}
		control.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row at position of the list (header rows counted) as a user would: shown, more than 0 and within the list's visible height. */
	public static void tap(AdapterView<?> list, int position) {
		shadowOf(Looper.getMainLooper()).idle();
		View row = onScreen(list, position);
		if (!row.isShown() || row.getWidth() == 0 || row.getHeight() == 0) {
			throw new AssertionError("cannot tap row " + position + " of " + list + ": " + row);
		}
		// The id passed is the adapter's id for the same header-counted position, as ListView
		// reports it to listeners.
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls to the list's last row and taps XListView's footer ("查看更多") after it. */
	public static void loadMore(ListView list) {
		// row scrolls the last item on screen, so the list's last laid-out child is the footer
		// after it.
		row(list, list.getAdapter().getCount() - 1);
		View footer = list.getChildAt(list.getChildCount() - 1);
		if (!"查看更多".equals(((TextView) footer).getText().toString())) {
			throw new AssertionError("no 查看更多 after the last row: " + footer);
		}
		tap(footer);
	}

	/** The row a list shows for the adapter's item (after the list's header rows), scrolled on screen. */
	public static View row(ListView list, int item) {
		// Items follow the header rows: item 0 of a list with one header is position 1.
		int position = item + list.getHeaderViewsCount();
		shadowOf(Looper.getMainLooper()).idle();
		// Only an off-screen position is scrolled to, then the looper is idled so the list lays
		// out its new children.
		if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
			list.setSelection(position);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return onScreen(list, position);
	}

	/** The list's child at position; a list 0 px high still lays out a row, so the row must lie inside the list. */
	private static View onScreen(AdapterView<?> list, int position) {
		// getChildAt takes an index among the laid-out children, hence the offset: position 12
		// with first visible 10 is child 2.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		// A row must overlap the list's height; in a 0 px list every row has top >= 0 = height and
		// is refused.
		if (row == null || row.getBottom() <= 0 || row.getTop() >= list.getHeight()) {
			throw new AssertionError("row " + position + " of " + list + " is not on screen");
		}
		return row;
	}

	/** The text the screen's TextView with the id shows. */
	protected static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of the last toast Constants.commonToast showed (its own layout), or null. */
	protected static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		// The text comes from toast_text in the toast's own view, not from a default toast text.
		return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_text)).getText().toString();
	}

	/**
	 * True when a thread's stack holds a frame of MainService.run, that is, the thread is still in
	 * the task loop.
	 */
	private static boolean inMainServiceLoop(StackTraceElement[] stack) {
		for (StackTraceElement frame : stack) {
			if (frame.getClassName().equals(MainService.class.getName()) && frame.getMethodName().equals("run")) {
				return true;
			}
		}
		return false;
	}
}
