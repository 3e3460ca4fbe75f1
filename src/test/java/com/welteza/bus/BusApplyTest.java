/*
 * Drives a shuttle bus application from start to end against the server store. A station marker on
 * the map leads to the apply screen and the saved row is checked. The same row is then changed
 * through the detail screen and finally cancelled. mine is the row fetched once from the store,
 * and the later asserts read it to see each change the screens send. openMine and pick are shared
 * helpers, and the other bus tests import pick to choose an entry from whichever list dialog is
 * showing.
 */
package com.welteza.bus;

import static com.welteza.bus.BusLinesTest.markers;
import static com.welteza.bus.BusLinesTest.menu;
import static com.welteza.bus.BusLinesTest.openBus;
import static com.welteza.bus.BusLinesTest.polylines;
import static com.welteza.bus.BusLinesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.welteza.R;
import com.welteza.activity.shuttlebus.ApplyForBusLineActivity;
import com.welteza.activity.shuttlebus.BusApplyDetailActivity;
import com.welteza.activity.shuttlebus.BusApplyListActivity;
import com.welteza.activity.shuttlebus.BusMainActivity;
import com.welteza.app.AppRun;
import com.welteza.mall.MallRun;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** Apply for a line at a station picked on the map, change the application, find it in my applications, cancel it. */
@RunWith(RobolectricTestRunner.class)
public class BusApplyTest extends AppRun {

	@Test
	public void applyAtAStationChangeItThenCancel() throws Exception {
		BusMainActivity bus = openBus();
		BaiduMap map = ((MapView) bus.findViewById(R.id.bmapView)).getMap();
		// Four route polylines mean that every line has been drawn, so all the station markers are
		// on the map before the test searches them.
		await(() -> polylines(map).size() == 4);
		Marker gate = null;
		for (Marker m : markers(map, R.drawable.bus_station)) {
			// Comparing the doubles exactly works because the marker holds the seeded latitude as
			// given; if no marker matches, gate stays null.
			if (m.getPosition().latitude == 30.28) {
				gate = m;
			}
		}
		map.clickMarker(gate);
		// the station's popup lists the two lines stopping there; the second is taken
		ListView lines = (ListView) map.getInfoWindow().getView().findViewById(R.id.info);
		assertEquals(2, lines.getAdapter().getCount());
		tap(row(lines, 1).findViewById(R.id.whole));
		ApplyForBusLineActivity apply = next(bus, ApplyForBusLineActivity.class);
		assertEquals("2号车", text(apply, R.id.bus_number));
		assertEquals("园区东门", text(apply, R.id.bus_station));
		((EditText) apply.findViewById(R.id.comment)).setText("东门上车");
		tap(apply.findViewById(R.id.add));
		await(apply::isFinishing);
		Map<String, Object> mine = AppServer.store().where("busApplies", "user_id", 1).get(0);
		assertEquals(2, mine.get("line_id"));
		// The stored ids are those of the picked line and station, and the memo is the comment
		// typed on the apply screen.
		assertEquals(21, mine.get("bus_station_id"));
		assertEquals("东门上车", mine.get("memo"));

		// my applications -> detail -> change to line 1 at 人民广场
		BusApplyDetailActivity detail = openMine(bus, "待审核");
		await(() -> "东门上车".equals(text(detail, R.id.memo)));
		tap(detail.findViewById(R.id.modify));
		// The detail screen starts the change screen for a result, so the intent is taken from the
		// for-result queue and the screen is built by hand from it.
		Intent change = shadowOf(detail).getNextStartedActivityForResult().intent;
		ApplyForBusLineActivity modify = org.robolectric.Robolectric.buildActivity(ApplyForBusLineActivity.class, change).setup().get();
		tap(modify.findViewById(R.id.bus_number));
		// Tapping the line field opens a list dialog; each pick is retried until an entry with
		// that text is showing, so the station is chosen after the line.
		await(() -> pick("1号车"));
		await(() -> pick("人民广场"));
		assertEquals("1号车", text(modify, R.id.bus_number));
		tap(modify.findViewById(R.id.add));
		await(modify::isFinishing);
		// Result code 1 is the code the change screen leaves after a successful save.
		assertEquals(1, shadowOf(modify).getResultCode());
		assertEquals(1, mine.get("line_id"));
		assertEquals(13, mine.get("bus_station_id"));

		// cancel it: it stays in my applications as cancelled
		BusApplyDetailActivity again = openMine(bus, "待审核");
		await(() -> "人民广场".equals(text(again, R.id.bus_station)));
		tap(again.findViewById(R.id.cancel));
		await(again::isFinishing);
		// Status 5 is the cancelled state, which the list below shows as 已作废.
		assertEquals(5, mine.get("status"));
		menu(bus, 2);
		BusApplyListActivity list = next(bus, BusApplyListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows(rows) == 1);
		assertEquals("已作废", ((TextView) row(rows, 0).findViewById(R.id.apply_bus)).getText().toString());
	}

	/** My applications from the map's menu, and the detail of the only one, in the state given. */
	private static BusApplyDetailActivity openMine(BusMainActivity bus, String state) throws Exception {
		// The caller must make sure user 1 has exactly one application, because the wait below
		// needs a single row.
		menu(bus, 2);
		BusApplyListActivity list = next(bus, BusApplyListActivity.class);
		ListView rows = (ListView) list.findViewById(R.id.list);
		await(() -> rows(rows) == 1);
		tap(row(rows, 0).findViewById(R.id.whole));
		BusApplyDetailActivity detail = next(list, BusApplyDetailActivity.class);
		assertEquals(state, text(detail, R.id.state));
		assertTrue(detail.findViewById(R.id.delete_modify).isShown());
		return detail;
	}

	/** Taps the entry in the list dialog on screen, once it shows. */
	static boolean pick(String entry) {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// Dialogs are scanned newest first, so a list dialog opened on top of an older one is the
		// one that gets tapped.
		for (int d = dialogs.size() - 1; d >= 0; d--) {
			ListView list = (ListView) dialogs.get(d).findViewById(R.id.dialog_list);
			// Dialogs without the list, or that are no longer showing, are skipped; returning
			// false lets await try again until the dialog appears.
			if (list != null && dialogs.get(d).isShowing()) {
				for (int i = 0; i < list.getAdapter().getCount(); i++) {
					if (entry.equals(list.getAdapter().getItem(i))) {
						// Only the first matching row is tapped.
						MallRun.tapRow(list, i);
						return true;
					}
				}
			}
		}
		return false;
	}
}
