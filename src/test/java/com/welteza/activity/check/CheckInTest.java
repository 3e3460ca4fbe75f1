package com.welteza.activity.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.app.AppRun;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Check in by location, history; shake sign-in by beacon. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends AppRun {

	private static final double LAT = 31.2304;
	private static final double LNG = 121.4737;

	@Test
	public void checkInAtANearbyPlaceThenSeeItInTheHistory() throws Exception {
		// the gate 60 m away is offered, the mall 2 km away is not
		CheckInMainActivity main = openCheckIn(LAT, LNG, poi("园区北门", LAT + 0.0005, LNG), poi("商场", LAT + 0.02, LNG));
		tap(main.findViewById(R.id.check));
		CheckInActivity checkIn = next(main, CheckInActivity.class);
		assertEquals("园区北门", ((TextView) checkIn.findViewById(R.id.location)).getText().toString());
		tap(checkIn.findViewById(R.id.add_check));
		await(checkIn::isFinishing);
		assertEquals("签到成功", toast());

		tap(main.findViewById(R.id.check_in_history));
		CheckHistoryActivity history = next(main, CheckHistoryActivity.class);
		ListView list = (ListView) history.findViewById(R.id.check_list);
		await(() -> list.getAdapter().getCount() == 1);
		TextView place = (TextView) row(list, 0).findViewById(R.id.location);
		assertEquals("园区北门", place.getText().toString());
		assertEquals("1", ((TextView) history.findViewById(R.id.sum)).getText().toString());
	}

	@Test
	public void farFromEveryPlaceOnlyANoteChecksIn() throws Exception {
		CheckInMainActivity main = openCheckIn(LAT, LNG, poi("商场", LAT + 0.02, LNG));
		tap(main.findViewById(R.id.check));
		CheckInActivity checkIn = next(main, CheckInActivity.class);
		assertEquals("", ((TextView) checkIn.findViewById(R.id.location)).getText().toString());
		tap(checkIn.findViewById(R.id.add_check));
		assertEquals("请选择签到地点或填写备注", toast());
		assertTrue(attendances().isEmpty());

		((EditText) checkIn.findViewById(R.id.memo)).setText("外出拜访客户");
		tap(checkIn.findViewById(R.id.add_check));
		await(checkIn::isFinishing);
		assertEquals("外出拜访客户", attendances().get(0).get("memo"));
	}

	@Test
	public void shakeNearAListedBeaconChecksInThereAndAnUnlistedOneFindsNoPlace() throws Exception {
		CheckInMainActivity main = openCheckIn(LAT, LNG);
		Beacons.shakeNear(main, 101);
		Beacons.runUntil(() -> "签到成功".equals(trim(Beacons.resultShown())));
		assertEquals("A座一楼大厅", attendances().get(0).get("sign_in_address"));

		tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
		Beacons.shakeNear(main, 999);
		// ranging gives up after six seconds without a listed beacon
		Beacons.runUntil(() -> "您可能不在考勤点附近".equals(trim(Beacons.resultShown())));
		assertEquals(1, attendances().size());
	}

	@Test
	public void aMeetingRoomBeaconOffersTheDaysMeetingsAndSignsInToTheChosenOne() throws Exception {
		long now = System.currentTimeMillis();
		meeting("晨会", now - 1000, now + 3600000);
		meeting("评审", now, now + 7200000);
		CheckInMainActivity main = openCheckIn(LAT, LNG);
		Beacons.shakeNear(main, 205);
		Beacons.runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
		ListView meetings = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
		assertEquals(2, meetings.getAdapter().getCount());
		tap(meetings, 1);
		// the chosen meeting's sign-in (task 401) answers on this screen
		Beacons.runUntil(() -> "签到成功".equals(trim(Beacons.resultShown())));
		List<Map<String, Object>> signIns = AppServer.store().table("meetingSignIns");
		assertEquals(1, signIns.size());
		assertEquals("评审", AppServer.store().find("meetings", "id", signIns.get(0).get("meeting_id")).get("meeting_theme"));
	}

	private CheckInMainActivity openCheckIn(double lat, double lng, PoiInfo... pois) throws Exception {
		LocationClient.setLocation(new BDLocation(lat, lng));
		GeoCoder.setPois(Arrays.asList(pois));
		MainActivity home = logIn(false);
		showTab(2);
		tap(home.findViewById(R.id.sign_in));
		CheckInMainActivity main = next(home, CheckInMainActivity.class);
		TextView today = (TextView) main.findViewById(R.id.if_check);
		await(() -> "今日你还未签到".equals(today.getText().toString()));
		await(() -> "成功获取签到地址".equals(toast()));
		return main;
	}

	private static PoiInfo poi(String name, double lat, double lng) {
		PoiInfo poi = new PoiInfo();
		poi.name = name;
		poi.location = new LatLng(lat, lng);
		return poi;
	}

	private static void meeting(String theme, long start, long end) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("room_id", 1);
		m.put("apply_id", 2);
		m.put("meeting_theme", theme);
		m.put("start_time", start);
		m.put("end_time", end);
		m.put("userIds", "1");
		m.put("state", 1);
		AppServer.store().insert("meetings", m);
	}

	private static List<Map<String, Object>> attendances() {
		return AppServer.store().table("attendances");
	}

	private static String trim(String s) {
		return s == null ? null : s.replace("☺", "").trim();
	}
}
