/*
 * Tests the bus lines screen opened from the Life tab. It also holds the helpers the other bus
 * tests import: opening the bus screen, picking from its more menu, counting list rows without
 * headers, and collecting polylines or markers from the map. Map state is read only through the
 * BaiduMap overlays, and markers are told apart by the resource id of their icon. The test goes
 * from the map to the list and its search, then to a line's detail, and back to the map for a long
 * press.
 */
package com.welteza.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.shuttlebus.BusLineDetailActivity;
import com.welteza.activity.shuttlebus.BusMainActivity;
import com.welteza.app.AppRun;
import com.welteza.mall.MallRun;
import com.welteza.widget.MyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Bus lines from the Life tab: the map of all lines, the list searched by station, a line's detail, the lines nearest a long-pressed point. */
@RunWith(RobolectricTestRunner.class)
public class BusLinesTest extends AppRun {

	@Test
	public void linesListSearchDetailAndNearestToAPoint() throws Exception {
		BusMainActivity bus = openBus();
		BaiduMap map = ((MapView) bus.findViewById(R.id.bmapView)).getMap();
		// every station of the four seeded lines, one marker per place, then a route per line
		await(() -> polylines(map).size() == 4);
		// There are nine markers rather than a count per line, because a place shared by several
		// lines gets a single marker.
		assertEquals(9, markers(map, R.drawable.bus_station).size());

		// the list page, searched by station name
		menu(bus, 1);
		ListView list = (ListView) bus.findViewById(R.id.xlistview);
		await(() -> rows(list) == 4);
		EditText search = (EditText) bus.findViewById(R.id.search_content);
		search.setText("人民");
		tap(bus.findViewById(R.id.search));
		await(() -> rows(list) == 1);
		assertEquals("1号", ((TextView) row(list, 0).findViewById(R.id.bus_id)).getText().toString());
		search.setText("机场");
		tap(bus.findViewById(R.id.search));
		await(() -> rows(list) == 0);

		search.setText("园区");
		tap(bus.findViewById(R.id.search));
		await(() -> rows(list) == 2);
		// Of the two lines with a 园区 station, row 1 is the line whose detail is checked below.
		tap(row(list, 1).findViewById(R.id.whole_store_list));
		BusLineDetailActivity detail = next(bus, BusLineDetailActivity.class);
		ListView stations = (ListView) detail.findViewById(R.id.listview);
		await(() -> stations.getAdapter().getCount() == 3);
		assertEquals("浙A·B1002", text(detail, R.id.license_tag));
		assertEquals("园区东门", text(detail, R.id.start_station));
		assertEquals("城站", text(detail, R.id.end_station));
		// the driver's row shows the driver; the conductor's row has no number to call
		assertEquals("孙师傅", text(detail, R.id.driver_name));
		tap(detail.findViewById(R.id.call_conductor));
		// The conductor has no phone number, so calling shows a toast instead.
		assertEquals("没有联系人号码", toast());

		// back on the map: a long press near 人民广场 keeps the three lines with the nearest stations (4 is far off)
		menu(bus, 0);
		// The point lies near 人民广场; after the dialog is confirmed, only lines with a station close
		// to the point are drawn, and the point gets one red pin.
		map.longClick(new LatLng(30.2905, 120.1405));
		MyDialog dialog = (MyDialog) ShadowDialog.getLatestDialog();
		tap(dialog.findViewById(R.id.ok));
		await(() -> polylines(map).size() == 3);
		assertEquals(1, markers(map, R.drawable.pin_red1).size());
		List<Double> latitudes = new ArrayList<Double>();
		for (Marker m : markers(map, R.drawable.bus_station)) {
			latitudes.add(m.getPosition().latitude);
		}
		// 30.31 and 30.265 are stations of kept lines, and 30.2 must be gone because its line is
		// not kept.
		assertTrue(latitudes.contains(30.31) && latitudes.contains(30.265) && !latitudes.contains(30.2));
	}

	static BusMainActivity openBus() throws Exception {
		// Logs in, shows the Life tab at index 3 and taps the bus tile; returns the bus map screen
		// that main opens.
		MainActivity main = logIn(true);
		showTab(3);
		tap(main.findViewById(R.id.bus));
		return next(main, BusMainActivity.class);
	}

	/** Picks an entry of the top bar's "more" menu. */
	static void menu(BusMainActivity bus, int position) {
		tap(bus.findViewById(R.id.bus_more));
		// The menu is a popup window, so it is found through the application's latest popup rather
		// than among the activity's views.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		MallRun.tapRow((ListView) popup.getContentView().findViewById(R.id.list_text), position);
	}

	static int rows(ListView list) {
		// A ListView with header or footer views wraps its adapter, so the wrapped adapter is
		// counted to get data rows only.
		return rows(list.getAdapter()).getCount();
	}

	private static ListAdapter rows(ListAdapter adapter) {
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	static List<Polyline> polylines(BaiduMap map) {
		List<Polyline> lines = new ArrayList<Polyline>();
		// Keeps the Polylines in overlay order and skips every other kind of overlay.
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Polyline) {
				lines.add((Polyline) o);
			}
		}
		return lines;
	}

	static List<Marker> markers(BaiduMap map, int icon) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : map.getOverlays()) {
			// Markers without an icon are skipped before the resource id is read; icon is a
			// drawable id such as R.drawable.bus_station.
			if (o instanceof Marker && ((Marker) o).getIcon() != null && ((Marker) o).getIcon().getResourceId() == icon) {
				markers.add((Marker) o);
			}
		}
		return markers;
	}
}
