// Stands in for the app's backend server: shuttle bus lines, stations, route points, bus positions and line applications.
package com.welteza.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lines ("busLines") with their stations ("busStations") and the bends between them ("busPoints"), ordered by sort;
 * buses ("buses") drive their line out and back, once per lap_seconds, so where they are follows the clock;
 * applications ("busApplies"): status 0 to review, 1 to approve, 2 review refused, 3 approved, 4 approval refused,
 * 5 cancelled. Reviewing needs the busAudit power, approving busApplicationApproval.
 */
public class BusApi extends Api {

	static final String AUDIT = "busAudit";
	static final String APPROVE = "busApplicationApproval";

	public BusApi() {
		on("bus/queryBusList", this::lineList);
		on("bus/getBusInfo", this::lineInfo);
		on("bus/getBusLineCoordinateInfo", this::linePoints);
		on("bus/getNewBusCoordinateInfo", this::busPositions);
		on("bus/submitBusApply", this::submit);
		on("bus/updateBusApply", this::update);
		on("bus/cancelBusApply", this::cancel);
		on("bus/queryBusApplyList", this::myApplies);
		on("bus/getBusApplyInfo", this::applyInfo);
		on("bus/queryBusPengdingList", this::pendingApplies);
		on("bus/queryBusApprovalList", this::handledApplies);
		on("bus/auditBusApply", this::audit);
	}

	/** Lines with a station whose name holds stationName (all when empty), and the caller's current application. */
	private Object lineList(Request req) {
		String name = req.get("stationName") == null ? "" : req.get("stationName").trim();
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> line : store().table("busLines")) {
			boolean match = name.isEmpty();
			for (Map<String, Object> station : stations(line.get("id"))) {
				match |= String.valueOf(station.get("name")).contains(name);
			}
			if (match) {
				rows.add(line(line));
			}
		}
		Map<String, Object> applied = null;
		for (Map<String, Object> apply : store().where("busApplies", "user_id", req.userId())) {
			if (!Store.same(apply.get("status"), 5)) {
				applied = new LinkedHashMap<String, Object>();
				applied.put("lineId", apply.get("line_id"));
				applied.put("status", apply.get("status"));
			}
		}
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("busList", page(rows, req));
		obj.put("busApply", applied);
		return ok(obj);
	}

	private Object lineInfo(Request req) {
		Map<String, Object> line = store().find("busLines", "id", req.get("id"));
		if (line == null) {
			return fail("线路不存在");
		}
		Map<String, Object> busLine = line(line);
		int passengers = 0;
		for (Map<String, Object> apply : store().where("busApplies", "line_id", line.get("id"))) {
			if (Store.same(apply.get("status"), 3)) {
				passengers++;
			}
		}
		busLine.put("passengerNumber", String.valueOf(passengers));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> station : stations(line.get("id"))) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", station.get("id"));
			item.put("lineId", station.get("line_id"));
			item.put("name", station.get("name"));
			item.put("getonTime", station.get("geton_time"));
			item.put("getonLocation", station.get("geton_location"));
			item.put("getoffTime", station.get("getoff_time"));
			item.put("getoffLocation", station.get("getoff_location"));
			list.add(item);
		}
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("busLine", busLine);
		obj.put("busStationList", list);
		return ok(obj);
	}

	/** Every point of the line busLineId (of all lines when empty), stations marked. */
	private Object linePoints(Request req) {
		List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> line : store().table("busLines")) {
			if (empty(req.get("busLineId")) || Store.same(line.get("id"), req.get("busLineId"))) {
				points.addAll(points(line));
			}
		}
		return ok(points);
	}

	/** Where each bus of the line is now. */
	private Object busPositions(Request req) {
		List<Map<String, Object>> buses = new ArrayList<Map<String, Object>>();
		Map<String, Object> line = store().find("busLines", "id", req.get("busLineId"));
		if (line == null) {
			return fail("线路不存在");
		}
		List<Map<String, Object>> route = points(line);
		for (Map<String, Object> bus : store().where("buses", "line_id", line.get("id"))) {
			double lap = number(bus.get("lap_seconds"));
			double f = ((now() / 1000.0 + number(bus.get("offset_seconds"))) % lap) / lap;
			double[] at = along(route, f < 0.5 ? 2 * f : 2 - 2 * f);
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("latitude", at[0]);
			item.put("longitude", at[1]);
			buses.add(item);
		}
		return ok(buses);
	}

	private Object submit(Request req) {
		String refused = checkStation(req);
		if (refused != null) {
			return fail(refused);
		}
		Map<String, Object> apply = new LinkedHashMap<String, Object>();
		apply.put("user_id", req.userId());
		fill(apply, req);
		return ok(store().insert("busApplies", apply).get("id"));
	}

	/** A change goes back to review; only the applicant's own, while to review or refused. */
	private Object update(Request req) {
		Map<String, Object> apply = own(req, req.get("busApplyId"));
		if (apply == null || !(Store.same(apply.get("status"), 0) || Store.same(apply.get("status"), 2) || Store.same(apply.get("status"), 4))) {
			return fail("该申请不能修改");
		}
		String refused = checkStation(req);
		if (refused != null) {
			return fail(refused);
		}
		fill(apply, req);
		return ok(apply.get("id"));
	}

	private Object cancel(Request req) {
		Map<String, Object> apply = own(req, req.get("id"));
		if (apply == null || Store.same(apply.get("status"), 5)) {
			return fail("该申请不能取消");
		}
		apply.put("status", 5);
		return ok(apply.get("id"));
	}

	private Object myApplies(Request req) {
		return ok(page(rows(store().where("busApplies", "user_id", req.userId())), req));
	}

	private Object applyInfo(Request req) {
		Map<String, Object> apply = store().find("busApplies", "id", req.get("busApplyId"));
		if (apply == null) {
			return fail("申请不存在");
		}
		Map<String, Object> user = store().find("users", "id", apply.get("user_id"));
		Map<String, Object> line = store().find("busLines", "id", apply.get("line_id"));
		Map<String, Object> station = store().find("busStations", "id", apply.get("bus_station_id"));
		List<Map<String, Object>> stations = stations(apply.get("line_id"));
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("id", apply.get("id"));
		obj.put("status", apply.get("status"));
		obj.put("realname", user == null ? "" : user.get("realname"));
		obj.put("employee_number", user == null ? "" : user.get("loginname"));
		obj.put("line_id", apply.get("line_id"));
		obj.put("number", line == null ? "" : line.get("number"));
		obj.put("bus_station_id", apply.get("bus_station_id"));
		obj.put("name", station == null ? "" : station.get("name"));
		obj.put("startStation", stations.isEmpty() ? "" : stations.get(0).get("name"));
		obj.put("endStation", stations.isEmpty() ? "" : stations.get(stations.size() - 1).get("name"));
		obj.put("memo", apply.get("memo"));
		obj.put("frist_audit_suggestion", apply.get("frist_audit_suggestion"));
		obj.put("frist_audit_time", apply.get("frist_audit_time"));
		obj.put("second_audit_suggestion", apply.get("second_audit_suggestion"));
		obj.put("second_audit_time", apply.get("second_audit_time"));
		return ok(obj);
	}

	/** What waits for the caller: reviews with busAudit, approvals with busApplicationApproval. */
	private Object pendingApplies(Request req) {
		List<Map<String, Object>> applies = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> apply : store().table("busApplies")) {
			if ((Store.same(apply.get("status"), 0) && may(req, AUDIT)) || (Store.same(apply.get("status"), 1) && may(req, APPROVE))) {
				applies.add(apply);
			}
		}
		return ok(page(rows(applies), req));
	}

	/** What the caller has reviewed or approved. */
	private Object handledApplies(Request req) {
		List<Map<String, Object>> applies = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> apply : store().table("busApplies")) {
			if (Store.same(apply.get("frist_auditor"), req.userId()) || Store.same(apply.get("second_auditor"), req.userId())) {
				applies.add(apply);
			}
		}
		return ok(page(rows(applies), req));
	}

	/** status 1/2 reviews an application to review, 3/4 approves or refuses a reviewed one. */
	private Object audit(Request req) {
		Map<String, Object> apply = store().find("busApplies", "id", req.get("id"));
		int status = req.getInt("status", -1);
		String step = status == 1 || status == 2 ? "frist" : status == 3 || status == 4 ? "second" : null;
		if (apply == null || step == null) {
			return fail("参数错误");
		}
		if (!Store.same(apply.get("status"), "frist".equals(step) ? 0 : 1)) {
			return fail("该申请已处理");
		}
		if (!may(req, "frist".equals(step) ? AUDIT : APPROVE)) {
			return fail("对不起，您无此操作权限");
		}
		apply.put("status", status);
		apply.put(step + "_audit_suggestion", req.get("frist".equals(step) ? "fristAuditSuggestion" : "secondAuditSuggestion"));
		apply.put(step + "_audit_time", now());
		apply.put(step + "_auditor", req.userId());
		return ok(apply.get("id"));
	}

	static long now() {
		return System.currentTimeMillis();
	}

	private static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private static double number(Object o) {
		return ((Number) o).doubleValue();
	}

	private static boolean may(Request req, String power) {
		Object powers = req.user.get("powers");
		return powers instanceof List && ((List<?>) powers).contains(power);
	}

	private static Map<String, Object> own(Request req, Object id) {
		Map<String, Object> apply = store().find("busApplies", "id", id);
		return apply != null && Store.same(apply.get("user_id"), req.userId()) ? apply : null;
	}

	/** null when busStationId is a station of lineId, else why not. */
	private static String checkStation(Request req) {
		Map<String, Object> station = store().find("busStations", "id", req.get("busStationId"));
		if (store().find("busLines", "id", req.get("lineId")) == null || station == null || !Store.same(station.get("line_id"), req.get("lineId"))) {
			return "请选择线路和站点";
		}
		return null;
	}

	private static void fill(Map<String, Object> apply, Request req) {
		apply.put("line_id", Integer.valueOf(req.get("lineId").trim()));
		apply.put("bus_station_id", Integer.valueOf(req.get("busStationId").trim()));
		apply.put("memo", req.get("memo") == null ? "" : req.get("memo"));
		apply.put("status", 0);
		apply.put("apply_time", now());
		for (String step : new String[] { "frist", "second" }) {
			apply.put(step + "_audit_suggestion", null);
			apply.put(step + "_audit_time", null);
			apply.put(step + "_auditor", null);
		}
	}

	/** Application list rows, newest first. */
	private static List<Map<String, Object>> rows(List<Map<String, Object>> applies) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> apply : applies) {
			Map<String, Object> user = store().find("users", "id", apply.get("user_id"));
			Map<String, Object> line = store().find("busLines", "id", apply.get("line_id"));
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("id", apply.get("id"));
			row.put("status", apply.get("status"));
			row.put("line_id", apply.get("line_id"));
			row.put("number", line == null ? "" : line.get("number"));
			row.put("user_name", user == null ? "" : user.get("realname"));
			row.put("org_name", user == null ? "" : user.get("departName"));
			row.put("companyName", user == null ? "" : user.get("companyName"));
			row.put("apply_time", apply.get("apply_time"));
			rows.add(row);
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare(number(b.get("apply_time")), number(a.get("apply_time")));
			}
		});
		return rows;
	}

	/** The line row with its first and last station's names. */
	private static Map<String, Object> line(Map<String, Object> line) {
		List<Map<String, Object>> stations = stations(line.get("id"));
		Map<String, Object> row = new LinkedHashMap<String, Object>(line);
		row.put("startStationName", stations.isEmpty() ? "" : stations.get(0).get("name"));
		row.put("endStationName", stations.isEmpty() ? "" : stations.get(stations.size() - 1).get("name"));
		return row;
	}

	private static List<Map<String, Object>> stations(Object lineId) {
		List<Map<String, Object>> stations = store().where("busStations", "line_id", lineId);
		Collections.sort(stations, BY_SORT);
		return stations;
	}

	/** The line's stations and bends in order, as the coordinate reply lists them. */
	private static List<Map<String, Object>> points(Map<String, Object> line) {
		List<Map<String, Object>> points = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> all = new ArrayList<Map<String, Object>>(store().where("busStations", "line_id", line.get("id")));
		all.addAll(store().where("busPoints", "line_id", line.get("id")));
		Collections.sort(all, BY_SORT);
		for (Map<String, Object> p : all) {
			boolean station = p.containsKey("name");
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("sort", p.get("sort"));
			item.put("latitude", p.get("latitude"));
			item.put("longitude", p.get("longitude"));
			item.put("bus_line_id", line.get("id"));
			item.put("number", line.get("number"));
			item.put("is_station", station ? 1 : 0);
			item.put("station_id", station ? p.get("id") : null);
			item.put("name", station ? p.get("name") : null);
			item.put("geton_time", station ? p.get("geton_time") : null);
			item.put("getoff_time", station ? p.get("getoff_time") : null);
			points.add(item);
		}
		return points;
	}

	/** The point at fraction f (0 to 1) of the route's length. */
	static double[] along(List<Map<String, Object>> route, double f) {
		double total = 0;
		for (int i = 1; i < route.size(); i++) {
			total += leg(route.get(i - 1), route.get(i));
		}
		double left = f * total;
		for (int i = 1; i < route.size(); i++) {
			Map<String, Object> a = route.get(i - 1);
			Map<String, Object> b = route.get(i);
			double leg = leg(a, b);
			if (left <= leg && leg > 0) {
				double t = left / leg;
				return new double[] { lerp(a, b, "latitude", t), lerp(a, b, "longitude", t) };
			}
			left -= leg;
		}
		Map<String, Object> last = route.get(route.size() - 1);
		return new double[] { number(last.get("latitude")), number(last.get("longitude")) };
	}

	private static double leg(Map<String, Object> a, Map<String, Object> b) {
		return Math.hypot(number(b.get("latitude")) - number(a.get("latitude")), number(b.get("longitude")) - number(a.get("longitude")));
	}

	private static double lerp(Map<String, Object> a, Map<String, Object> b, String key, double t) {
		return number(a.get(key)) + t * (number(b.get(key)) - number(a.get(key)));
	}

	private static final Comparator<Map<String, Object>> BY_SORT = new Comparator<Map<String, Object>>() {
		@Override
		public int compare(Map<String, Object> a, Map<String, Object> b) {
			return Double.compare(number(a.get("sort")), number(b.get("sort")));
		}
	};
}
