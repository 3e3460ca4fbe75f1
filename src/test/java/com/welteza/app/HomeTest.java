/*
 * Checks the home dashboard shown by MainActivity after login, and how many news items it lists.
 * Each part fills asynchronously and is waited on separately. The first test checks the banner
 * pager, the notice list, the flipper and the three most-used tiles. The second cuts the news
 * table down to a single row before login.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.bean.ZxItem;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home dashboard after login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRun {

	@Test
	public void bannerNoticesEnvironmentAndMostUsedTiles() throws Exception {
		MainActivity main = logIn(false);
		ViewPager banner = (ViewPager) main.findViewById(R.id.main_pager);
		ListView notices = (ListView) main.findViewById(R.id.zx_list);
		ViewFlipper flipper = (ViewFlipper) main.findViewById(R.id.viewflipper);
		// two banners, shown with one wrap-around page at each end
		await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
		await(() -> notices.getAdapter().getCount() > 0);
		// Only the last flipper child is checked, so the environment entry is expected after any
		// other flipper items.
		await(() -> flipper.getChildCount() > 0
				&& ((TextView) flipper.getChildAt(flipper.getChildCount() - 1).findViewById(R.id.content)).getText().toString().startsWith("今日环境"));
		// the most used first (bus 30 taps, repairs 12), then the defaults not yet shown
		assertEquals("班车", ((TextView) main.findViewById(R.id.first_content)).getText().toString());
		// The second most used is repairs, with 12 taps against 30 for the bus.
		assertEquals("物业报修", ((TextView) main.findViewById(R.id.second_content)).getText().toString());
		assertEquals("无线考勤", ((TextView) main.findViewById(R.id.third_content)).getText().toString());
		// The notice list shows at most twelve entries.
		assertTrue(notices.getAdapter().getCount() <= 12);
	}

	@Test
	public void aSingleNewsItemIsListedAlone() throws Exception {
		// Clearing subList(1, size) removes every news row but the first from the live table
		// before login. With a single row, subList(1, 1) is empty and nothing changes.
		AppServer.store().table("news").subList(1, AppServer.store().table("news").size()).clear();
		MainActivity main = logIn(false);
		ListView notices = (ListView) main.findViewById(R.id.zx_list);
		await(() -> notices.getAdapter().getCount() == 1);
		// The single listed item carries the title of the row that was kept.
		assertEquals(AppServer.store().table("news").get(0).get("title"), ((ZxItem) notices.getAdapter().getItem(0)).getTitle());
	}
}
