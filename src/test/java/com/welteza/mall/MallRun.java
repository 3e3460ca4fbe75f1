/*
 * Base for the mall tests. It reaches the life tab through AppRun's login and wraps a few tap and
 * list helpers the tests share. After every test it stops MainService's background loop and
 * empties its static task pool, so nothing carries into the next test.
 */
package com.welteza.mall;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;
import com.welteza.base.MainService;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The mall's screens from the app's start: the life tab of the main screen after logging in. */
public abstract class MallRun extends AppRun {

	/**
	 * Ends MainService's task loop before the next test starts another: a loop still asleep would
	 * wake to the next test's run flag (two loops can both take one task, and a second login ends
	 * the first one's token), and tasks left in its static pool would reach the next test's server
	 * with this test's token, whose expiry answer closes the next test's screens.
	 */
	@After
	public void endTaskLoop() throws Exception {
		MainService.isrun = false;
		Thread.sleep(1100);
		// allTask is a private static list, so it is reached by reflection and read with a null
		// instance.
		Field pool = MainService.class.getDeclaredField("allTask");
		pool.setAccessible(true);
		((List<?>) pool.get(null)).clear();
	}

	/** Logs in and shows the life tab (mall, meal ordering, "mine"). */
	protected static MainActivity lifeTab() throws Exception {
		MainActivity main = logIn(false);
		showTab(3);
		return main;
	}

	/** Taps the view; toasts shown before are forgotten. */
	protected static void click(Activity activity, int id) {
		// Clearing the shown toasts first means a later check of the latest toast can only match
		// one this tap caused. A bare tap keeps the older ones.
		ShadowToast.reset();
		tap(activity.findViewById(id));
	}

	/** Taps the life tab's tile. */
	protected static void tile(MainActivity main, int id) {
		tap(main.findViewById(id));
	}

	/** The list's own adapter (an XListView wraps it between its header and footer). */
	protected static BaseAdapter adapter(ListView list) {
		return list.getAdapter() instanceof HeaderViewListAdapter
				? (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter()
				: (BaseAdapter) list.getAdapter();
	}

	/** Taps the row the list shows for position of its adapter. */
	public static void tapRow(ListView list, int position) {
		row(list, position);
		// ListView positions count header views, so with one header, adapter position 0 is list
		// position 1.
		tap(list, position + list.getHeaderViewsCount());
	}

	/** Waits until the list shows count rows. */
	protected static void awaitRows(ListView list, int count) throws Exception {
		// Counts the wrapped adapter's rows, so an XListView's header and footer never count.
		await(() -> adapter(list).getCount() == count);
	}
}
