// Stands in for the app's backend server: visitor registrations, their two-level approval (review, then approval) and visit reasons.
package com.welteza.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registrations ("visitors") move through status 0 待审核 -> 1 待批准 (review agreed) or 2 审核驳回,
 * then 1 -> 3 已批准 or 4 批准驳回; the registrant may cancel (5 作废) one that is not yet approved, and
 * edit one waiting for review or refused, which sends it back to review.
 * Review needs the power "visitingAudit", approval "visitingApproval". Times are epoch milliseconds.
 */
public class GuestApi extends Api {

	static final String REVIEW = "visitingAudit";
	static final String APPROVE = "visitingApproval";

	public GuestApi() {
		on("visitor/queryVisitorReasonList", req -> ok(store().table("visitorReasons")));
		on("visitor/submitVisitorRegister", this::submit);
		on("visitor/getVisitorRegisterInfo", this::detail);
		on("visitor/cancelVisitorRegister", this::cancel);
		on("visitor/auditVisitorRegister", this::audit);
		on("visitor/queryVisitorRegPendingList", req -> ok(page(mine(req, 0, 1), req)));
		// type 1: approved; type 2: refused or cancelled
		on("visitor/queryVisitorRegApprovalList", req -> ok(page("1".equals(req.get("type")) ? mine(req, 3) : mine(req, 2, 4, 5), req)));
		on("visitor/queryVisitorPendingList", this::toDo);
		on("visitor/queryVisitorApprovalList", this::done);
	}

	static boolean may(Request req, String power) {
		Object powers = req.user.get("powers");
		return powers instanceof Collection && ((Collection<?>) powers).contains(power);
	}

	static long time(String text) throws ParseException {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
	}

	static int status(Map<String, Object> row) {
		return ((Number) row.get("status")).intValue();
	}

	private Object submit(Request req) throws ParseException {
		Map<String, Object> row;
		if (req.get("id") != null) {
			row = store().find("visitors", "id", req.get("id"));
			if (row == null || !Store.same(row.get("user_id"), req.userId())) {
				return fail("登记不存在");
			}
			if (status(row) == 1 || status(row) == 3 || status(row) == 5) {
				return fail("该登记不能修改");
			}
		} else {
			row = new LinkedHashMap<String, Object>();
			row.put("user_id", req.userId());
		}
		Object reason = store().find("visitorReasons", "id", req.get("visitorReason")) == null ? row.get("visitor_reason")
				: req.getInt("visitorReason", 0);
		if (reason == null) {
			return fail("请选择来访事由");
		}
		long start = time(req.get("startTime"));
		long end = time(req.get("endTime"));
		if (end <= start) {
			return fail("离开时间必须晚于来访时间");
		}
		row.put("name", req.get("visitorName"));
		row.put("phone", req.get("visitorPhone"));
		row.put("visitor_unit", req.get("visitorUnit"));
		row.put("visitor_num", req.get("visitorNum"));
		row.put("visitor_reason", reason);
		row.put("start_time", start);
		row.put("end_time", end);
		row.put("is_vip", req.get("isVip"));
		row.put("is_car", req.get("isCar"));
		row.put("carNumbers", "1".equals(req.get("isCar")) ? req.get("plateNumber") : "");
		row.put("image_id", req.get("imageId"));
		row.put("status", 0);
		row.put("create_time", System.currentTimeMillis());
		for (String k : new String[] { "suggestiong", "audit_time", "second_suggestiong", "second_audit_time" }) {
			row.remove(k);
		}
		if (req.get("id") == null) {
			store().insert("visitors", row);
		}
		return reply(0, "提交成功", null);
	}

	private Map<String, Object> view(Map<String, Object> row) {
		Map<String, Object> item = new LinkedHashMap<String, Object>(row);
		Map<String, Object> user = store().find("users", "id", row.get("user_id"));
		Map<String, Object> reason = store().find("visitorReasons", "id", row.get("visitor_reason"));
		item.put("description", reason == null ? "" : reason.get("description"));
		if (user != null) {
			item.put("realname", user.get("realname"));
			item.put("companyName", user.get("companyName"));
			item.put("org_name", user.get("departName"));
		}
		return item;
	}

	private Object detail(Request req) {
		Map<String, Object> row = store().find("visitors", "id", req.get("id"));
		if (row == null) {
			return fail("登记不存在");
		}
		boolean approver = may(req, REVIEW) || may(req, APPROVE);
		if (!approver && !Store.same(row.get("user_id"), req.userId())) {
			return fail("对不起，您无此操作权限");
		}
		return ok(Arrays.asList(view(row)));
	}

	private Object cancel(Request req) {
		Map<String, Object> row = store().find("visitors", "id", req.get("id"));
		if (row == null || !Store.same(row.get("user_id"), req.userId())) {
			return fail("登记不存在");
		}
		if (status(row) == 3 || status(row) == 5) {
			return fail("该登记不能作废");
		}
		row.put("status", 5);
		return reply(0, "作废成功", null);
	}

	/** status 1/2 reviews a registration waiting for review, 3/4 approves one waiting for approval. */
	private Object audit(Request req) {
		Map<String, Object> row = store().find("visitors", "id", req.get("id"));
		int to = req.getInt("status", -1);
		if (row == null) {
			return fail("登记不存在");
		}
		boolean review = to == 1 || to == 2;
		if (!review && to != 3 && to != 4) {
			return fail("审批状态错误");
		}
		if (!may(req, review ? REVIEW : APPROVE)) {
			return fail("对不起，您无此操作权限");
		}
		if (status(row) != (review ? 0 : 1)) {
			return fail("该登记已处理");
		}
		if (review) {
			row.put("suggestiong", req.get("suggestiong"));
			row.put("audit_time", System.currentTimeMillis());
			row.put("auditor_id", req.userId());
		} else {
			row.put("second_suggestiong", req.get("secondSuggestiong"));
			row.put("second_audit_time", System.currentTimeMillis());
			row.put("approver_id", req.userId());
		}
		row.put("status", to);
		return reply(0, "审批成功", null);
	}

	/** The user's own registrations in the given statuses, newest first. */
	private List<Map<String, Object>> mine(Request req, Integer... statuses) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().where("visitors", "user_id", req.userId())) {
			if (Arrays.asList(statuses).contains(status(row))) {
				rows.add(0, view(row));
			}
		}
		return rows;
	}

	/** Waiting for this user: review (status 0) with the review power, approval (1) with the approval power. */
	private Object toDo(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().table("visitors")) {
			if (status(row) == 0 && may(req, REVIEW) || status(row) == 1 && may(req, APPROVE)) {
				rows.add(0, view(row));
			}
		}
		return ok(page(rows, req));
	}

	/** Registrations this user has reviewed or approved. */
	private Object done(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().table("visitors")) {
			if (Store.same(row.get("auditor_id"), req.userId()) || Store.same(row.get("approver_id"), req.userId())) {
				rows.add(0, view(row));
			}
		}
		return ok(page(rows, req));
	}
}
