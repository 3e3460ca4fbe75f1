// Stands in for the app's backend server: repair reports and complaints, with their photos and comments.
package com.welteza.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Repairs ("repairs", asked for by repairId) and complaints ("complaints", by infoId) are reported
 * with a type (the value of a "repairType"/"complainType" dictionary entry), title, content and up
 * to five photos (paths the common upload returned); they start in state 0 (see the
 * "repairState"/"complainState" dictionaries). Comments: replyType 1 from the property office, 2
 * from the reporter. Only the reporter sees a report. Times are epoch milliseconds.
 */
public class RepairApi extends Api {

	static final String[] PICTURES = { "pictureOne", "pictureTwo", "pictureThree", "pictureFour", "pictureFive" };

	/** One kind of report: its table, the parameter naming it, its type dictionary and contact fields. */
	private static final class Kind {
		final String table, idParam, typeDict, contact, contactPhone;

		Kind(String table, String idParam, String typeDict, String contact, String contactPhone) {
			this.table = table;
			this.idParam = idParam;
			this.typeDict = typeDict;
			this.contact = contact;
			this.contactPhone = contactPhone;
		}
	}

	public RepairApi() {
		Kind repair = new Kind("repairs", "repairId", "repairType", "contactor", "contactorPhone");
		Kind complaint = new Kind("complaints", "infoId", "complainType", "complainUse", "complainPhone");
		on("repairInfo/submitRepairInfo", req -> submit(req, repair));
		on("repairInfo/maintenanceList", req -> mine(req, repair));
		on("repairInfo/maintainDetail", req -> detail(req, repair));
		on("repairInfo/commentDetail", req -> comments(req, repair));
		on("repairInfo/addComment", req -> comment(req, repair));
		on("complainInfo/submitComplain", req -> submit(req, complaint));
		on("complainInfo/getMyComplain", req -> mine(req, complaint));
		on("complainInfo/myComplainBill", req -> detail(req, complaint));
		on("complainInfo/commentDetail", req -> comments(req, complaint));
		on("complainInfo/addComment", req -> comment(req, complaint));
	}

	private static boolean blank(String s) {
		return s == null || s.trim().isEmpty();
	}

	private Object submit(Request req, Kind kind) {
		Map<String, Object> type = null;
		for (Map<String, Object> d : store().where("dicts", "type", kind.typeDict)) {
			if (Store.same(d.get("value"), req.get("type"))) {
				type = d;
			}
		}
		if (type == null) {
			return fail("请选择类型");
		}
		if (blank(req.get("title")) || blank(req.get("content"))) {
			return fail("请填写标题和问题描述");
		}
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("user_id", req.userId());
		row.put("type", type.get("value"));
		row.put("title", req.get("title"));
		row.put("content", req.get("content"));
		int n = 0;
		for (String p : PICTURES) {
			if (!blank(req.get(p))) {
				row.put(PICTURES[n++], req.get(p));
			}
		}
		row.put("state", 0);
		row.put("createTime", System.currentTimeMillis());
		store().insert(kind.table, row);
		return reply(0, "提交成功", null);
	}

	/** The user's reports, newest first, a page at a time. */
	private Object mine(Request req, Kind kind) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().where(kind.table, "user_id", req.userId())) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", row.get("id"));
			item.put("title", row.get("title"));
			item.put("createTime", row.get("createTime"));
			item.put("state", row.get("state"));
			rows.add(0, item);
		}
		return ok(page(rows, req));
	}

	private Map<String, Object> own(Request req, Kind kind) {
		Map<String, Object> row = store().find(kind.table, "id", req.get(kind.idParam));
		return row != null && Store.same(row.get("user_id"), req.userId()) ? row : null;
	}

	private Object detail(Request req, Kind kind) {
		Map<String, Object> row = own(req, kind);
		if (row == null) {
			return fail("记录不存在");
		}
		Map<String, Object> item = without(row, "user_id");
		item.put(kind.contact, req.user.get("realname"));
		item.put(kind.contactPhone, req.user.get("phone"));
		return ok(item);
	}

	private Object comments(Request req, Kind kind) {
		Map<String, Object> row = own(req, kind);
		if (row == null) {
			return fail("记录不存在");
		}
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store().where("propertyComments", "report", kind.table + "/" + row.get("id"))) {
			list.add(without(c, "id", "report"));
		}
		return ok(list);
	}

	/** The reporter's reply (replyType 2). */
	private Object comment(Request req, Kind kind) {
		Map<String, Object> row = own(req, kind);
		if (row == null) {
			return fail("记录不存在");
		}
		if (blank(req.get("content"))) {
			return fail("请您输入回复内容！");
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("report", kind.table + "/" + row.get("id"));
		c.put("content", req.get("content"));
		c.put("replyTime", System.currentTimeMillis());
		c.put("replyType", 2);
		store().insert("propertyComments", c);
		return reply(0, "回复成功", null);
	}
}
