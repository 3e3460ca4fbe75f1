package com.welteza.bus;

import static com.welteza.bus.BusApplyTest.pick;
import static com.welteza.bus.BusLinesTest.markers;
import static com.welteza.bus.BusLinesTest.polylines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.app.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Where the bus is: the line's stations and route, the user's place, bus markers moved by the 10-second timer, another line picked. */
@RunWith(RobolectricTestRunner.class)
public class BusLocationTest extends AppRun {

	private ActivityController<BusLocation> tracker;

	@After
	public void closeTracker() {
		LocationClient.setLocation(null);
		// its timer runs until the screen is destroyed
		tracker.pause().stop().destroy();
	}

	@Test
	public void stationsRouteAndMovingBuses() throws Exception {
		LocationClient.setLocation(new BDLocation(30.2851, 120.1302));
		MainActivity main = logIn(true);
		showTab(3);
		tap(main.findViewById(R.id.chase_bus));
		tracker = Robolectric.buildActivity(BusLocation.class, shadowOf(main).getNextStartedActivity()).setup();
		BusLocation location = tracker.get();
		BaiduMap map = ((MapView) location.findViewById(R.id.bmapView)).getMap();

		// no application yet: the first line, its three stations and its route through all five points
		await(() -> polylines(map).size() == 1 && markers(map, R.drawable.icon_marka).size() == 2);
		assertEquals("1号班车", text(location, R.id.title_bus));
		assertEquals(3, markers(map, R.drawable.bus_station).size());
		List<LatLng> route = polylines(map).get(0).getPoints();
		assertEquals(30.28, route.get(0).latitude, 0);
		assertEquals(30.29, route.get(route.size() - 1).latitude, 0);
		assertEquals(30.2851, map.getLocationData().latitude, 0);
		assertEquals(30.285, map.getMapStatus().getTarget().latitude, 1e-9);
		// with the route drawn, a tapped station still shows its popup
		map.clickMarker(markers(map, R.drawable.bus_station).get(0));
		assertNotNull(map.getInfoWindow());

		// ten seconds on, the buses have moved
		List<Marker> before = markers(map, R.drawable.icon_marka);
		await(() -> !before.get(0).isVisible() && markers(map, R.drawable.icon_marka).size() == 2);
		assertNotEquals(before.get(0).getPosition().latitude, markers(map, R.drawable.icon_marka).get(0).getPosition().latitude, 0);

		// line 2 from the menu: its route and its one bus
		tap(location.findViewById(R.id.bus_more));
		assertTrue(pick("2号班车"));
		await(() -> polylines(map).size() == 1 && markers(map, R.drawable.icon_marka).size() == 1);
		assertEquals("2号班车", text(location, R.id.title_bus));
		route = polylines(map).get(0).getPoints();
		assertEquals(30.265, route.get(route.size() - 1).latitude, 0);
	}
}
