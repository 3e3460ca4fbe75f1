// Stands in for the app's backend server: login, password, personal data, home tiles, usage counts, feedback.
package com.welteza.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users ("users") keep the password as the app sends it: the lower-case hex MD5 of login name +
 * password (Md5Utils.md5(loginName, pwd)). Login issues a new token, which ends the old one.
 */
public class AccountApi extends Api {

	private final Random random = new Random();

	public AccountApi() {
		open("user/userLogin", this::login);
		open("user/getCheckCodeByLoginName", this::sendCheckCode);
		open("user/contrastCheckCode", this::checkCode);
		open("user/updatePasswordByLoginName", this::resetPassword);
		on("user/updateClientId", this::updateClientId);
		on("user/getUserInfo", this::userInfo);
		on("user/uploadHeadPic", this::uploadHeadPic);
		on("user/updateUserInfo", this::updateUserInfo);
		on("user/updatePassword", this::updatePassword);
		on("appCustom/insertAppCustoms", this::saveAppCustoms);
		on("appAccessCount/insertAppAccessCounts", this::addAccessCounts);
		on("suggestionFeedback/insertSuggestionFeedback", this::saveFeedback);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private Object login(Request req) {
		Map<String, Object> user = store().find("users", "loginname", req.get("loginName"));
		if (user == null || !Store.same(user.get("password"), req.get("password"))) {
			return fail("用户名或密码错误");
		}
		user.put("token", UUID.randomUUID().toString().replace("-", ""));
		user.put("phoneIdentify", req.get("phoneIdentify"));
		user.put("lastLoginTime", now());
		List<Map<String, Object>> counts = store().where("appAccessCounts", "user_id", user.get("id"));
		Collections.sort(counts, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((Number) b.get("counts")).intValue() - ((Number) a.get("counts")).intValue();
			}
		});
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("imageurl", req.baseUrl + "connector/");
		obj.put("powerList", user.get("powers") == null ? new ArrayList<Object>() : user.get("powers"));
		obj.put("appCustomList", store().where("appCustoms", "user_id", user.get("id")));
		obj.put("appAccessCountList", counts);
		obj.put("blueteethInfos", store().table("beacons"));
		obj.put("user", without(user, "password", "powers", "phoneIdentify"));
		return reply(0, "登录成功", obj);
	}

	private Object sendCheckCode(Request req) {
		if (store().find("users", "loginname", req.get("loginName")) == null) {
			return fail("用户不存在");
		}
		store().table("checkCodes").removeAll(store().where("checkCodes", "loginName", req.get("loginName")));
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("loginName", req.get("loginName"));
		row.put("code", String.format("%06d", random.nextInt(1000000)));
		row.put("checked", false);
		store().insert("checkCodes", row);
		// no SMS gateway here: the code goes to the log and stays in the store
		System.out.println("server replacement: check code for " + row.get("loginName") + ": " + row.get("code") + " (no SMS sent)");
		return reply(0, "验证码已发送", null);
	}

	private Object checkCode(Request req) {
		Map<String, Object> row = store().find("checkCodes", "loginName", req.get("loginName"));
		if (row == null || !Store.same(row.get("code"), req.get("checkCode"))) {
			return fail("验证码错误");
		}
		row.put("checked", true);
		return reply(0, "验证成功", null);
	}

	private Object resetPassword(Request req) {
		Map<String, Object> row = store().find("checkCodes", "loginName", req.get("loginname"));
		Map<String, Object> user = store().find("users", "loginname", req.get("loginname"));
		if (row == null || !Boolean.TRUE.equals(row.get("checked")) || user == null) {
			return fail("请先验证手机验证码");
		}
		user.put("password", req.get("pwd"));
		user.remove("token");
		store().table("checkCodes").remove(row);
		return reply(0, "密码重置成功", null);
	}

	private Object updateClientId(Request req) {
		req.user.put("clientId", req.get("clientId"));
		return ok(null);
	}

	private Object userInfo(Request req) {
		Map<String, Object> info = without(req.user, "password", "powers", "phoneIdentify", "token", "clientId");
		info.put("headimgId", imageUrl(req, req.user.get("headimgId")));
		return ok(info);
	}

	private static String imageUrl(Request req, Object path) {
		return path == null || "".equals(path) ? "" : req.baseUrl + "connector/" + path;
	}

	private Object uploadHeadPic(Request req) {
		if (req.files.isEmpty()) {
			return fail("未收到图片");
		}
		String path = CommonApi.saveFile(req.files.get(0));
		req.user.put("headimgId", path);
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("headimgId", imageUrl(req, path));
		return reply(0, "头像上传成功", obj);
	}

	private Object updateUserInfo(Request req) {
		Map<String, Object> user = req.user;
		for (String key : new String[] { "nickname", "birthday", "sex" }) {
			if (req.get(key) != null) {
				user.put(key, "sex".equals(key) ? (Object) req.getInt(key, 0) : req.get(key));
			}
		}
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "username", "nickname", "phone", "sex", "email", "companyName", "birthday" }) {
			obj.put(key, user.get(key));
		}
		return reply(0, "修改成功", obj);
	}

	private Object updatePassword(Request req) {
		if (!Store.same(req.user.get("password"), req.get("opwd"))) {
			return fail("原密码错误");
		}
		req.user.put("password", req.get("npwd"));
		return reply(0, "密码修改成功", null);
	}

	/** appCustomInfos: "code_position," per tile, e.g. "4_0,2_1,"; replaces the user's tiles. */
	private Object saveAppCustoms(Request req) {
		Object userId = req.userId();
		store().table("appCustoms").removeAll(store().where("appCustoms", "user_id", userId));
		for (String entry : req.get("appCustomInfos").split(",")) {
			String[] codeSort = entry.split("_");
			if (codeSort.length < 2) {
				continue;
			}
			Map<String, Object> row = new LinkedHashMap<String, Object>();
			row.put("user_id", userId);
			row.put("app_code", Integer.parseInt(codeSort[0].trim()));
			row.put("sort", Integer.parseInt(codeSort[1].trim()));
			row.put("label", appName(codeSort[0].trim()));
			store().insert("appCustoms", row);
		}
		return ok(null);
	}

	/** appAccessCountsInfos: "code_yyyy-MM-dd HH:mm:ss," per tap; adds to the user's counts. */
	private Object addAccessCounts(Request req) {
		Object userId = req.userId();
		for (String entry : req.get("appAccessCountsInfos").split(",")) {
			int cut = entry.indexOf('_');
			if (cut <= 0) {
				continue;
			}
			String code = entry.substring(0, cut).trim();
			Map<String, Object> row = null;
			for (Map<String, Object> r : store().where("appAccessCounts", "user_id", userId)) {
				if (Store.same(r.get("appCode"), code)) {
					row = r;
				}
			}
			if (row == null) {
				row = new LinkedHashMap<String, Object>();
				row.put("user_id", userId);
				row.put("appCode", Integer.parseInt(code));
				row.put("name", appName(code));
				row.put("counts", 0);
				store().insert("appAccessCounts", row);
			}
			row.put("counts", ((Number) row.get("counts")).intValue() + 1);
		}
		return ok(null);
	}

	private static String appName(String code) {
		Map<String, Object> app = store().find("apps", "code", code);
		return app == null ? "" : String.valueOf(app.get("name"));
	}

	private Object saveFeedback(Request req) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("user_id", req.userId());
		row.put("content", req.get("content"));
		row.put("suggestionType", req.getInt("suggestionType", 0));
		row.put("appType", req.getInt("appType", 0));
		row.put("createtime", now());
		store().insert("suggestions", row);
		return reply(0, "提交成功", without(row, "user_id"));
	}
}
