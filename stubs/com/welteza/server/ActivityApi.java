// Stands in for the app's backend server: park events ("activities"), their enrolments, comments, likes, favourites and audit.
package com.welteza.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An event is released by a user as "待审核"; an auditor (power activityAudit) passes it ("已通过", then listed
 * for all) or refuses it ("未通过"); its creator may edit it (back to "待审核") or delete it.
 */
public class ActivityApi extends Api {

	public static final String PENDING = "待审核";
	public static final String PASSED = "已通过";
	public static final String REFUSED = "未通过";
	static final String AUDIT_POWER = "activityAudit";

	public ActivityApi() {
		on("activity/queryActivityInfoList", this::list);
		on("activity/getActivityInfo", this::detail);
		on("activity/activityEnrol", this::enrol);
		on("activity/queryActivityCommentList", this::commentList);
		on("activity/submitActivityComment", this::comment);
		on("activity/activityLikes", this::like);
		on("activity/activityCollectOperate", this::collect);
		on("activity/queryActivityCollect", this::collectList);
		on("activity/releaseActivityInfo", req -> save(req, new LinkedHashMap<String, Object>()));
		on("activity/updateActivityInfo", this::update);
		on("activity/auditActivityInfo", this::audit);
		on("activity/deleteActivityInfo", this::delete);
		open("activity/share", this::sharePage);
	}

	/** The page a shared link opens. */
	private Object sharePage(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		return a == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + a.get("activity_name") + "</title></head><body>"
				+ a.get("activity_content") + "</body></html>";
	}

	/** No type: the passed events; "mine": the caller's own; "audit": those awaiting audit (auditors only). */
	private Object list(Request req) {
		String type = req.get("type") == null ? "" : req.get("type");
		if ("audit".equals(type) && !auditor(req)) {
			return fail("对不起，您无此操作权限");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> a : store().table("activities")) {
			boolean shown = "mine".equals(type) ? Store.same(a.get("user_id"), req.userId())
					: "audit".equals(type) ? PENDING.equals(a.get("audit_result")) : PASSED.equals(a.get("audit_result"));
			if (shown) {
				rows.add(counted(a));
			}
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(((Number) b.get("create_time")).longValue(), ((Number) a.get("create_time")).longValue());
			}
		});
		return ok(page(rows, req));
	}

	/** A copy of the event with its enrolment count and the server's time. */
	static Map<String, Object> counted(Map<String, Object> activity) {
		Map<String, Object> item = new LinkedHashMap<String, Object>(activity);
		item.put("applySum", store().where("activityEnrols", "activity_id", activity.get("id")).size());
		item.put("currentDate", System.currentTimeMillis());
		return item;
	}

	private Object detail(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		if (a == null) {
			return fail("该活动不存在");
		}
		Map<String, Object> item = counted(a);
		Map<String, Object> creator = store().find("users", "id", a.get("user_id"));
		if (creator != null) {
			item.put("companyName", creator.get("companyName"));
			item.put("firstOrgName", creator.get("firstOrgName"));
		}
		Map<String, Object> like = mine("activityLikes", a.get("id"), req);
		item.put("activityLikesId", like == null ? 0 : like.get("id"));
		item.put("likesNum", store().where("activityLikes", "activity_id", a.get("id")).size());
		Map<String, Object> collect = mine("activityCollects", a.get("id"), req);
		item.put("activityCollect", collect == null ? "" : collect);
		List<Map<String, Object>> applicants = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> enrol : store().where("activityEnrols", "activity_id", a.get("id"))) {
			Map<String, Object> user = store().find("users", "id", enrol.get("user_id"));
			if (user != null) {
				Map<String, Object> applicant = new LinkedHashMap<String, Object>();
				applicant.put("nick_name", user.get("nickname"));
				applicant.put("user_name", user.get("realname"));
				applicant.put("phone", user.get("phone"));
				applicant.put("headimg_id", user.get("headimgId"));
				applicant.put("companyName", user.get("companyName"));
				applicant.put("firstOrgName", user.get("firstOrgName"));
				applicants.add(applicant);
			}
		}
		item.put("activityApplicantsList", applicants);
		item.put("share_url", req.baseUrl + "connector/activity/share?id=" + a.get("id"));
		return ok(item);
	}

	/** The caller's row of the table for this event, or null. */
	private static Map<String, Object> mine(String table, Object activityId, Request req) {
		for (Map<String, Object> row : store().where(table, "activity_id", activityId)) {
			if (Store.same(row.get("user_id"), req.userId())) {
				return row;
			}
		}
		return null;
	}

	private static Map<String, Object> mark(String table, Object activityId, Request req) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("user_id", req.userId());
		row.put("activity_id", Integer.valueOf(String.valueOf(activityId)));
		return store().insert(table, row);
	}

	private Object enrol(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		if (a == null || !PASSED.equals(a.get("audit_result"))) {
			return fail("该活动不存在");
		}
		if (mine("activityEnrols", a.get("id"), req) != null) {
			return fail("您已报名该活动");
		}
		if (System.currentTimeMillis() > ((Number) a.get("registration_deadline")).longValue()) {
			return fail("报名已截止");
		}
		int limit = ((Number) a.get("upper_limit")).intValue();
		if (limit > 0 && store().where("activityEnrols", "activity_id", a.get("id")).size() >= limit) {
			return fail("报名人数已满");
		}
		mark("activityEnrols", a.get("id"), req);
		return reply(0, "报名成功", null);
	}

	private Object commentList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store().where("activityComments", "activity_id", req.get("activityId"))) {
			rows.add(NewsApi.comment(c));
		}
		return ok(page(rows, req));
	}

	/** A comment on the event (commentId 0) or an answer to one of its comments. */
	private Object comment(Request req) {
		if (store().find("activities", "id", req.get("activityId")) == null) {
			return fail("该活动不存在");
		}
		if (req.get("content") == null || req.get("content").trim().isEmpty()) {
			return fail("请输入评论内容");
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("user_id", req.userId());
		c.put("activity_id", req.getInt("activityId", 0));
		c.put("content", req.get("content"));
		c.put("send_time", System.currentTimeMillis());
		c.put("commend_id", req.getInt("commentId", 0));
		c.put("session_id", req.get("sessionId"));
		c.put("zone_id", req.getInt("zoneId", 0));
		c.put("by_user_id", req.getInt("userCommentId", 0));
		store().insert("activityComments", c);
		return reply(0, "评论成功", null);
	}

	/** Likes the event, or takes the caller's like back. */
	private Object like(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		if (a == null) {
			return fail("该活动不存在");
		}
		Map<String, Object> like = mine("activityLikes", a.get("id"), req);
		if (like != null) {
			store().table("activityLikes").remove(like);
			return reply(0, "已取消点赞", null);
		}
		mark("activityLikes", a.get("id"), req);
		return reply(0, "点赞成功", null);
	}

	/** type 1 collects the event, 0 takes it out of the favourites. */
	private Object collect(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("activityId"));
		if (a == null) {
			return fail("该活动不存在");
		}
		Map<String, Object> collect = mine("activityCollects", a.get("id"), req);
		if (req.getInt("type", -1) == 0) {
			if (collect != null) {
				store().table("activityCollects").remove(collect);
			}
			return reply(0, "取消收藏成功", null);
		}
		if (collect == null) {
			mark("activityCollects", a.get("id"), req);
		}
		return reply(0, "收藏成功", null);
	}

	private Object collectList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> collect : store().where("activityCollects", "user_id", req.userId())) {
			Map<String, Object> activity = store().find("activities", "id", collect.get("activity_id"));
			if (activity != null) {
				rows.add(counted(activity));
			}
		}
		return ok(page(rows, req));
	}

	/** Fills the event from the request and files it for audit; a new one gets an id and its creator. */
	private Object save(Request req, Map<String, Object> a) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long start;
		long end;
		long deadline;
		try {
			start = format.parse(req.get("startTime")).getTime();
			end = format.parse(req.get("endTime")).getTime();
			deadline = format.parse(req.get("registrationDeadline")).getTime();
		} catch (ParseException | NullPointerException e) {
			return fail("请选择活动时间");
		}
		if (req.get("activityName") == null || req.get("activityName").trim().isEmpty()) {
			return fail("请输入活动名称");
		}
		if (end < start || deadline > end) {
			return fail("活动时间有误");
		}
		a.put("activity_name", req.get("activityName"));
		a.put("activity_content", req.get("activityContent"));
		a.put("address", req.get("address"));
		a.put("linkman", req.get("linkman"));
		a.put("phone", req.get("phone"));
		a.put("upper_limit", req.getInt("upperLimit", 0));
		a.put("start_time", start);
		a.put("end_time", end);
		a.put("registration_deadline", deadline);
		a.put("audit_result", PENDING);
		a.remove("audit_time");
		a.remove("audit_opinion");
		if (a.get("id") == null) {
			a.put("user_id", req.userId());
			a.put("creater", req.user.get("realname"));
			a.put("createrPhone", req.user.get("phone"));
			a.put("createrHeadimg", req.user.get("headimgId"));
			a.put("image_id", "");
			a.put("qq", "");
			a.put("activity_integral", 0);
			a.put("create_time", System.currentTimeMillis());
			store().insert("activities", a);
			return reply(0, "发布成功，请等待审核", null);
		}
		return reply(0, "修改成功，请等待审核", null);
	}

	private Object update(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		if (a == null || !Store.same(a.get("user_id"), req.userId())) {
			return fail("只能修改自己发布的活动");
		}
		return save(req, a);
	}

	/** auditResult 1 passes the event, 2 refuses it; a refusal needs an opinion. */
	private Object audit(Request req) {
		if (!auditor(req)) {
			return fail("对不起，您无此操作权限");
		}
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		if (a == null || !PENDING.equals(a.get("audit_result"))) {
			return fail("该活动已审核");
		}
		int result = req.getInt("auditResult", 0);
		String opinion = req.get("auditOpinion") == null ? "" : req.get("auditOpinion").trim();
		if (result != 1 && result != 2) {
			return fail("请选择审核结果");
		}
		if (result == 2 && opinion.isEmpty()) {
			return fail("请填写驳回理由");
		}
		a.put("audit_result", result == 1 ? PASSED : REFUSED);
		a.put("audit_opinion", opinion);
		a.put("audit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
		return reply(0, "审核成功", null);
	}

	private Object delete(Request req) {
		Map<String, Object> a = store().find("activities", "id", req.get("id"));
		if (a == null || !Store.same(a.get("user_id"), req.userId())) {
			return fail("只能删除自己发布的活动");
		}
		store().table("activities").remove(a);
		return reply(0, "删除成功", null);
	}

	@SuppressWarnings("unchecked")
	private static boolean auditor(Request req) {
		Object powers = req.user.get("powers");
		return powers instanceof List && ((List<Object>) powers).contains(AUDIT_POWER);
	}
}
