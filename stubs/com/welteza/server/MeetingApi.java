// Stands in for the app's backend server: meeting rooms, their reservations (refused when they overlap in time), cancel and details.
package com.welteza.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeetingApi extends Api {

	static final int ACTIVE = 1;
	static final int CANCELLED = 0;

	public MeetingApi() {
		on("meeting/queryBoardroomReserveList", this::rooms);
		on("meeting/querySingleBoardroomReserveList", this::roomMeetings);
		on("meeting/submitBoardroomReserve", this::apply);
		on("meeting/cancelBoardroomReserve", this::cancel);
		on("meeting/getBoardroomReserveInfo", this::details);
	}

	private Object rooms(Request req) {
		String name = req.get("roomName");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> room : store().table("meetingRooms")) {
			if (name != null && !String.valueOf(room.get("name")).contains(name)) {
				continue;
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>(room);
			StringBuilder times = new StringBuilder();
			for (Map<String, Object> m : active(room.get("id"))) {
				times.append(times.length() == 0 ? "" : ",").append(text(m.get("start_time"), "yyyy-MM-dd HH:mm:ss"))
						.append("+").append(text(m.get("end_time"), "yyyy-MM-dd HH:mm:ss"));
			}
			row.put("startAndEndtimes", times.toString());
			// a room of another company is only shown with its administrator
			row.put("isOwnCompany", Store.same(room.get("org_id"), req.user.get("companyOrgId")) || Store.same(room.get("zone_id"), 1) ? 0 : 1);
			rows.add(row);
		}
		return ok(page(rows, req));
	}

	private Object roomMeetings(Request req) {
		Map<String, Object> room = store().find("meetingRooms", "id", req.get("roomId"));
		if (room == null) {
			return fail("会议室不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : active(room.get("id"))) {
			Map<String, Object> row = new LinkedHashMap<String, Object>(m);
			row.put("name", room.get("name"));
			row.put("address", room.get("address"));
			Map<String, Object> applicant = store().find("users", "id", m.get("apply_id"));
			row.put("org_name", applicant == null ? "" : applicant.get("companyName"));
			rows.add(row);
		}
		return ok(page(rows, req));
	}

	private Object apply(Request req) throws ParseException {
		Map<String, Object> room = store().find("meetingRooms", "id", req.get("roomId"));
		String theme = req.get("meetingTheme");
		if (room == null || theme == null || theme.trim().isEmpty()) {
			return fail("请选择会议室并填写会议主题");
		}
		if (isEmpty(req.get("startTime")) || isEmpty(req.get("endTime"))) {
			return fail("请选择会议时间");
		}
		long start = time(req.get("startTime"));
		long end = time(req.get("endTime"));
		if (start >= end) {
			return fail("结束时间须晚于开始时间");
		}
		for (Map<String, Object> m : active(room.get("id"))) {
			if (start < number(m.get("end_time")) && number(m.get("start_time")) < end) {
				return fail("该时间段会议室已被预约");
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("room_id", room.get("id"));
		m.put("apply_id", req.userId());
		m.put("meeting_theme", theme);
		m.put("content", req.get("content"));
		m.put("start_time", start);
		m.put("end_time", end);
		for (String key : Arrays.asList("userIds", "companyIds", "firstOrgIds", "secondOrgIds", "isSms", "isEmail")) {
			m.put(key, req.get(key) == null ? "" : req.get(key));
		}
		m.put("state", ACTIVE);
		store().insert("meetings", m);
		return ok(null);
	}

	private Object cancel(Request req) {
		Map<String, Object> m = store().find("meetings", "id", req.get("id"));
		if (m == null || !Store.same(m.get("state"), ACTIVE)) {
			return fail("会议不存在或已取消");
		}
		if (!Store.same(m.get("apply_id"), req.userId())) {
			return fail("只有申请人可以取消会议");
		}
		m.put("state", CANCELLED);
		return ok(null);
	}

	private Object details(Request req) {
		Map<String, Object> m = store().find("meetings", "id", req.get("id"));
		if (m == null) {
			return fail("会议不存在");
		}
		Map<String, Object> room = store().find("meetingRooms", "id", m.get("room_id"));
		Map<String, Object> applicant = store().find("users", "id", m.get("apply_id"));
		Map<String, Object> d = new LinkedHashMap<String, Object>();
		d.put("meetingTheme", m.get("meeting_theme"));
		d.put("content", m.get("content"));
		d.put("meetingName", room.get("name"));
		d.put("address", room.get("address"));
		d.put("startTime", text(m.get("start_time"), "yyyy-MM-dd HH:mm:ss"));
		d.put("endTime", text(m.get("end_time"), "yyyy-MM-dd HH:mm:ss"));
		d.put("applyName", applicant.get("realname"));
		d.put("applyPhone", applicant.get("phone"));
		d.put("orgName", applicant.get("firstOrgName"));
		d.put("companyName", applicant.get("companyName"));
		d.put("meetingUsersName", names("users", "realname", m.get("userIds")));
		d.put("companyNames", names("orgs", "orgName", m.get("companyIds")));
		d.put("firstOrgNames", names("orgs", "orgName", m.get("firstOrgIds")));
		d.put("secondOrgNames", names("orgs", "orgName", m.get("secondOrgIds")));
		return ok(d);
	}

	/** The room's meetings that are not cancelled, by start time. */
	static List<Map<String, Object>> active(Object roomId) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : store().where("meetings", "room_id", roomId)) {
			if (Store.same(m.get("state"), ACTIVE)) {
				rows.add(m);
			}
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(number(a.get("start_time")), number(b.get("start_time")));
			}
		});
		return rows;
	}

	/** Whether the user is asked to the meeting: by name, by company, department or group, or as its applicant. */
	static boolean invited(Map<String, Object> m, Map<String, Object> user) {
		return Store.same(m.get("apply_id"), user.get("id")) || listed(m.get("userIds"), user.get("id"))
				|| listed(m.get("companyIds"), user.get("companyOrgId")) || listed(m.get("firstOrgIds"), user.get("firstOrgId"))
				|| listed(m.get("secondOrgIds"), user.get("secondOrgId"));
	}

	private static boolean listed(Object ids, Object id) {
		return ids != null && id != null && Arrays.asList(String.valueOf(ids).split(",")).contains(String.valueOf(id));
	}

	private static String names(String table, String field, Object ids) {
		StringBuilder s = new StringBuilder();
		for (String id : String.valueOf(ids == null ? "" : ids).split(",")) {
			Map<String, Object> row = id.isEmpty() ? null : store().find(table, "id", id);
			if (row != null) {
				s.append(s.length() == 0 ? "" : ",").append(row.get(field));
			}
		}
		return s.toString();
	}

	static long number(Object v) {
		return ((Number) v).longValue();
	}

	static String text(Object millis, String format) {
		return new SimpleDateFormat(format).format(number(millis));
	}

	private static long time(String text) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}
}
