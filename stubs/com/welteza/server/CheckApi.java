// Stands in for the app's backend server: attendance check-ins (by place or by beacon), their history, and meeting sign-ins by beacon.
package com.welteza.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CheckApi extends Api {

	/** Beacon types (beacons table): an attendance point, a meeting room. */
	static final int ATTENDANCE_POINT = 1;
	static final int MEETING_ROOM = 2;

	public CheckApi() {
		on("wirelessAttendance/getWirelessAttendance", this::today);
		on("wirelessAttendance/submitWirelessAttendance", req -> checkIn(req, req.get("signInAddress"), req.get("memo")));
		on("wirelessAttendance/queryWirelessAttendanceList", this::history);
		on("wirelessAttendance/submitBluetoothAttendance", this::beaconCheckIn);
		on("wirelessAttendance/submitSingleAttendance", this::meetingSignIn);
		on("wirelessAttendance/submitMeetingSignIn", this::roomSignIn);
		on("wirelessAttendance/submitNoSenseAttendance", this::noSenseCheckIn);
	}

	/** The user's check-ins of today, or null when there is none. */
	private Object today(Request req) {
		String day = day(System.currentTimeMillis());
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().where("attendances", "user_id", req.userId())) {
			if (day.equals(day(MeetingApi.number(row.get("sign_in_time"))))) {
				rows.add(row);
			}
		}
		return ok(rows.isEmpty() ? null : rows);
	}

	private Object checkIn(Request req, String address, String memo) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("user_id", req.userId());
		row.put("sign_in_time", System.currentTimeMillis());
		row.put("sign_in_address", address == null ? "" : address);
		row.put("memo", memo == null ? "" : memo);
		store().insert("attendances", row);
		return reply(0, "签到成功", null);
	}

	/** The user's check-ins, newest first. */
	private Object history(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>(store().where("attendances", "user_id", req.userId()));
		Collections.reverse(rows);
		return ok(rows);
	}

	/** Shake at the check-in screen: an attendance point checks in; a meeting room's beacon signs in to the user's meeting there. */
	private Object beaconCheckIn(Request req) {
		List<String> minors = Arrays.asList(String.valueOf(req.get("minors")).split(","));
		Map<String, Object> point = attendancePoint(minors);
		if (point != null) {
			return checkIn(req, String.valueOf(point.get("position")), "");
		}
		List<Object> rooms = new ArrayList<Object>();
		for (Map<String, Object> beacon : store().table("beacons")) {
			if (!minors.contains(String.valueOf(beacon.get("minor")))) {
				continue;
			}
			for (Map<String, Object> room : store().where("meetingRooms", "minor", beacon.get("minor"))) {
				rooms.add(room.get("id"));
			}
		}
		return signInOneOf(req, meetingsToday(req.user, rooms));
	}

	/** The beacons ranged without the user's action: an attendance point among them checks in. */
	private Object noSenseCheckIn(Request req) {
		Map<String, Object> point = attendancePoint(Arrays.asList(String.valueOf(req.get("minors")).split(",")));
		return point == null ? reply(-1, "无签到信息", null) : checkIn(req, String.valueOf(point.get("position")), "");
	}

	/** The first attendance-point beacon among the ranged minors, or null. */
	private static Map<String, Object> attendancePoint(List<String> minors) {
		for (Map<String, Object> beacon : store().table("beacons")) {
			if (minors.contains(String.valueOf(beacon.get("minor"))) && Store.same(beacon.get("type"), ATTENDANCE_POINT)) {
				return beacon;
			}
		}
		return null;
	}

	/** Sign-in in a meeting room: its beacon must be the one ranged. */
	private Object roomSignIn(Request req) {
		Map<String, Object> room = store().find("meetingRooms", "id", req.get("roomId"));
		if (room == null || !Store.same(room.get("minor"), req.get("minors"))) {
			return reply(-1, "无签到信息", null);
		}
		return signInOneOf(req, meetingsToday(req.user, Arrays.asList(room.get("id"))));
	}

	private Object meetingSignIn(Request req) {
		Map<String, Object> m = store().find("meetings", "id", req.get("meetingId"));
		if (m == null || !Store.same(m.get("state"), MeetingApi.ACTIVE) || !MeetingApi.invited(m, req.user)) {
			return reply(-1, "无签到信息", null);
		}
		for (Map<String, Object> done : store().where("meetingSignIns", "meeting_id", m.get("id"))) {
			if (Store.same(done.get("user_id"), req.userId())) {
				return reply(0, "签到成功", null);
			}
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("meeting_id", m.get("id"));
		row.put("user_id", req.userId());
		row.put("sign_in_time", System.currentTimeMillis());
		store().insert("meetingSignIns", row);
		return reply(0, "签到成功", null);
	}

	/** None: no sign-in; one: signed in; several: the meetings to choose from (resultCode 1). */
	private Object signInOneOf(Request req, List<Map<String, Object>> meetings) {
		if (meetings.isEmpty()) {
			return reply(-1, "无签到信息", null);
		}
		if (meetings.size() == 1) {
			req.params.put("meetingId", String.valueOf(meetings.get(0).get("id")));
			return meetingSignIn(req);
		}
		List<Map<String, Object>> choices = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : meetings) {
			Map<String, Object> c = new LinkedHashMap<String, Object>();
			c.put("meetingId", m.get("id"));
			c.put("meetingName", m.get("meeting_theme"));
			choices.add(c);
		}
		return reply(1, "请选择要签到的会议", choices);
	}

	/** The user's meetings in these rooms that are held today and not over yet. */
	private static List<Map<String, Object>> meetingsToday(Map<String, Object> user, List<Object> rooms) {
		long now = System.currentTimeMillis();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Object roomId : rooms) {
			for (Map<String, Object> m : MeetingApi.active(roomId)) {
				if (day(now).equals(day(MeetingApi.number(m.get("start_time")))) && MeetingApi.number(m.get("end_time")) > now
						&& MeetingApi.invited(m, user)) {
					rows.add(m);
				}
			}
		}
		return rows;
	}

	private static String day(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd").format(millis);
	}
}
