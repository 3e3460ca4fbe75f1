// Stands in for the app's backend server: parking space applications ("car registers") and their two-level approval.
package com.welteza.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Applications ("cars") go 0 待审核 -> 1 待批准 / 2 审核驳回, then 1 -> 3 已批准 / 4 批准驳回; the applicant
 * may cancel (5 作废) one, also an approved one (giving the space up), and edit one waiting for review or refused. Review needs "vehicleApplicationReview", approval
 * "Vehicleapplicationapproval". Both photos are paths the common upload returned.
 */
public class ParkingApi extends Api {

	static final String REVIEW = "vehicleApplicationReview";
	static final String APPROVE = "Vehicleapplicationapproval";

	public ParkingApi() {
		on("carRegister/submitCarRegister", this::save);
		on("carRegister/updateCarRegister", this::save);
		on("carRegister/queryCarRegisterList", this::mine);
		on("carRegister/getCarRegisterInfo", this::detail);
		on("carRegister/deleteCarRegister", this::cancel);
		on("carRegister/auditCarRegister", this::audit);
		on("carRegister/queryCarRegisterPendingApprovalList", this::toDo);
		on("carRegister/queryCarRegisterAlreadyApprovalList", this::done);
	}

	private Map<String, Object> own(Request req) {
		Map<String, Object> row = store().find("cars", "id", req.get("id"));
		return row != null && Store.same(row.get("user_id"), req.userId()) ? row : null;
	}

	private Object save(Request req) {
		Map<String, Object> row;
		if (req.get("id") != null) {
			row = own(req);
			if (row == null) {
				return fail("申请不存在");
			}
			if (GuestApi.status(row) == 1 || GuestApi.status(row) == 3 || GuestApi.status(row) == 5) {
				return fail("该申请不能修改");
			}
		} else {
			row = new LinkedHashMap<String, Object>();
			row.put("user_id", req.userId());
		}
		for (String k : new String[] { "carNumber", "drivingLicenseNum", "carBrand", "drivingLicenseUrl", "carPictureUrl" }) {
			if (req.get(k) == null || req.get(k).trim().isEmpty()) {
				return fail("申请信息不完整");
			}
		}
		row.put("car_number", req.get("carNumber"));
		row.put("driving_license_num", req.get("drivingLicenseNum"));
		row.put("car_brand", req.get("carBrand"));
		row.put("car_colour", req.get("carColour"));
		row.put("driving_license_url", req.get("drivingLicenseUrl"));
		row.put("car_picture_url", req.get("carPictureUrl"));
		row.put("status", 0);
		row.put("create_time", System.currentTimeMillis());
		for (String k : new String[] { "first_suggestiong", "first_audit_time", "second_suggestiong", "second_audit_time" }) {
			row.remove(k);
		}
		if (req.get("id") == null) {
			store().insert("cars", row);
		}
		return reply(0, "提交成功", null);
	}

	/** Not paged: the whole list of the user's applications, newest first. */
	private Object mine(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().where("cars", "user_id", req.userId())) {
			rows.add(0, row);
		}
		return ok(rows);
	}

	private Object detail(Request req) {
		Map<String, Object> row = req.get("id") == null || req.get("id").isEmpty()
				? find(req.userId(), req.get("carNumber")) : store().find("cars", "id", req.get("id"));
		if (row == null) {
			return fail("申请不存在");
		}
		if (!Store.same(row.get("user_id"), req.userId()) && !GuestApi.may(req, REVIEW) && !GuestApi.may(req, APPROVE)) {
			return fail("对不起，您无此操作权限");
		}
		Map<String, Object> item = new LinkedHashMap<String, Object>(row);
		Map<String, Object> user = store().find("users", "id", row.get("user_id"));
		if (user != null) {
			item.put("user_name", user.get("realname"));
			item.put("firstOrgName", user.get("firstOrgName"));
			item.put("secondOrgName", user.get("secondOrgName"));
		}
		return ok(item);
	}

	/** The user's latest application for the plate (the app looks one up by plate when it has no id). */
	private static Map<String, Object> find(Object userId, String carNumber) {
		Map<String, Object> found = null;
		for (Map<String, Object> row : store().where("cars", "user_id", userId)) {
			if (Store.same(row.get("car_number"), carNumber)) {
				found = row;
			}
		}
		return found;
	}

	private Object cancel(Request req) {
		Map<String, Object> row = req.get("id") == null || req.get("id").isEmpty() ? find(req.userId(), req.get("carNumber")) : own(req);
		if (row == null) {
			return fail("申请不存在");
		}
		if (GuestApi.status(row) == 5) {
			return fail("该申请已作废");
		}
		row.put("status", 5);
		return reply(0, "作废成功", null);
	}

	private Object audit(Request req) {
		Map<String, Object> row = store().find("cars", "id", req.get("id"));
		int to = req.getInt("status", -1);
		if (row == null) {
			return fail("申请不存在");
		}
		boolean review = to == 1 || to == 2;
		if (!review && to != 3 && to != 4) {
			return fail("审批状态错误");
		}
		if (!GuestApi.may(req, review ? REVIEW : APPROVE)) {
			return fail("对不起，您无此操作权限");
		}
		if (GuestApi.status(row) != (review ? 0 : 1)) {
			return fail("该申请已处理");
		}
		if (review) {
			row.put("first_suggestiong", req.get("firstSuggestiong"));
			row.put("first_audit_time", System.currentTimeMillis());
			row.put("auditor_id", req.userId());
		} else {
			row.put("second_suggestiong", req.get("secondSuggestiong"));
			row.put("second_audit_time", System.currentTimeMillis());
			row.put("approver_id", req.userId());
		}
		row.put("status", to);
		return reply(0, "审批成功", null);
	}

	private Object toDo(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().table("cars")) {
			int status = GuestApi.status(row);
			if (status == 0 && GuestApi.may(req, REVIEW) || status == 1 && GuestApi.may(req, APPROVE)) {
				rows.add(0, row);
			}
		}
		return ok(page(rows, req));
	}

	private Object done(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : store().table("cars")) {
			if (Store.same(row.get("auditor_id"), req.userId()) || Store.same(row.get("approver_id"), req.userId())) {
				rows.add(0, row);
			}
		}
		return ok(page(rows, req));
	}
}
