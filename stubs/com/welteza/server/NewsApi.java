// Stands in for the app's backend server: news lists and the user's news favourites.
package com.welteza.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News ("news") with their type ("newsTypes"), reads ("newsReads"), comments ("newsComments"), favourites
 * ("newsCollects") and likes ("newsLikes").
 */
public class NewsApi extends Api {

	public NewsApi() {
		on("news/queryNewsTypeList", req -> ok(types()));
		on("news/queryNewsList", req -> newsList(req, null));
		on("news/queryNewsListByTitle", req -> newsList(req, req.get("title") == null ? "" : req.get("title").trim()));
		on("news/getNews", this::detail);
		on("news/newsRead", req -> ok(read(req, store().find("news", "id", req.get("id")))));
		on("news/queryNewsCommentList", this::commentList);
		on("news/submitNewsComment", this::comment);
		on("news/newsLikes", this::like);
		on("news/newsCollectOperate", this::collect);
		on("news/queryNewsCollect", this::collectList);
		open("news/share", this::sharePage);
	}

	/** The page a shared link opens. */
	private Object sharePage(Request req) {
		Map<String, Object> news = store().find("news", "id", req.get("id"));
		return news == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + news.get("title") + "</title></head><body>"
				+ news.get("content") + "</body></html>";
	}

	private static List<Map<String, Object>> types() {
		List<Map<String, Object>> types = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> type : store().table("newsTypes")) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", type.get("id"));
			item.put("typeName", type.get("name"));
			types.add(item);
		}
		return types;
	}

	/** Newest first; newsTypeId narrows to one type, a title to the news whose title holds it. */
	private Object newsList(Request req, String title) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> news : store().table("news")) {
			if (title != null && !String.valueOf(news.get("title")).contains(title)) {
				continue;
			}
			if (req.get("newsTypeId") == null || "".equals(req.get("newsTypeId")) || Store.same(news.get("news_type_id"), req.get("newsTypeId"))) {
				Map<String, Object> item = counted(news);
				Map<String, Object> read = null;
				for (Map<String, Object> r : store().where("newsReads", "news_id", news.get("id"))) {
					if (Store.same(r.get("user_id"), req.userId())) {
						read = r;
					}
				}
				item.put("read_time", read == null ? null : read.get("read_time"));
				rows.add(item);
			}
		}
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Long.compare(((Number) b.get("send_time")).longValue(), ((Number) a.get("send_time")).longValue());
			}
		});
		return ok(page(rows, req));
	}

	/** The news with the reader's like and favourite; reading it counts as a read. */
	private Object detail(Request req) {
		Map<String, Object> news = store().find("news", "id", req.get("id"));
		if (news == null) {
			return fail("该资讯不存在");
		}
		read(req, news);
		Map<String, Object> item = new LinkedHashMap<String, Object>();
		item.put("id", news.get("id"));
		item.put("newsTypeId", news.get("news_type_id"));
		item.put("title", news.get("title"));
		item.put("content", news.get("content"));
		item.put("auditingPerson", news.get("auditingPerson"));
		item.put("userAccount", news.get("user_name"));
		item.put("sendTime", time(news.get("send_time")));
		item.put("updateTime", time(news.get("update_time")));
		item.put("imageId", news.get("image_id"));
		item.put("shareUrl", req.baseUrl + "connector/news/share?id=" + news.get("id"));
		int reads = store().where("newsReads", "news_id", news.get("id")).size();
		item.put("readAccount", reads);
		Map<String, Object> counts = new LinkedHashMap<String, Object>();
		counts.put("readNum", reads);
		counts.put("likesNum", store().where("newsLikes", "news_id", news.get("id")).size());
		Map<String, Object> obj = new LinkedHashMap<String, Object>();
		obj.put("news", item);
		obj.put("releaseUserName", news.get("user_name"));
		obj.put("newsLikes", mine("newsLikes", news.get("id"), req) == null ? 0 : 1);
		obj.put("newsReadNum", counts);
		List<Map<String, Object>> collects = new ArrayList<Map<String, Object>>();
		if (mine("newsCollects", news.get("id"), req) != null) {
			collects.add(mine("newsCollects", news.get("id"), req));
		}
		obj.put("newsCollect", collects);
		return ok(obj);
	}

	/** Marks the news read by the caller (once; the first read time stays). */
	private static Object read(Request req, Map<String, Object> news) {
		if (news != null && mine("newsReads", news.get("id"), req) == null) {
			Map<String, Object> read = new LinkedHashMap<String, Object>();
			read.put("user_id", req.userId());
			read.put("news_id", news.get("id"));
			read.put("read_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			store().insert("newsReads", read);
		}
		return null;
	}

	/** The caller's row of the table for this news, or null. */
	private static Map<String, Object> mine(String table, Object newsId, Request req) {
		for (Map<String, Object> row : store().where(table, "news_id", newsId)) {
			if (Store.same(row.get("user_id"), req.userId())) {
				return row;
			}
		}
		return null;
	}

	/** Oldest first, with the commenter's and the answered user's names. */
	private Object commentList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store().where("newsComments", "news_id", req.get("newsId"))) {
			rows.add(comment(c));
		}
		return ok(page(rows, req));
	}

	/** A comment row as the app reads it (shared with the events' comments). */
	static Map<String, Object> comment(Map<String, Object> c) {
		Map<String, Object> item = new LinkedHashMap<String, Object>(c);
		Map<String, Object> user = store().find("users", "id", c.get("user_id"));
		Map<String, Object> answered = store().find("users", "id", c.get("by_user_id"));
		item.put("username", user == null ? "" : user.get("realname"));
		item.put("headimg_id", user == null ? "" : user.get("headimgId"));
		item.put("byusername", answered == null ? "" : answered.get("realname"));
		return item;
	}

	/** A comment on the news (commentId 0) or an answer to one of its comments. */
	private Object comment(Request req) {
		if (store().find("news", "id", req.get("newsId")) == null) {
			return fail("该资讯不存在");
		}
		if (req.get("content") == null || req.get("content").trim().isEmpty()) {
			return fail("请输入评论！");
		}
		Map<String, Object> c = new LinkedHashMap<String, Object>();
		c.put("user_id", req.userId());
		c.put("news_id", req.getInt("newsId", 0));
		c.put("content", req.get("content"));
		c.put("send_time", System.currentTimeMillis());
		c.put("comment_id", req.getInt("commentId", 0));
		c.put("session_id", req.get("sessionId"));
		c.put("zone_id", req.getInt("zoneId", 0));
		c.put("by_user_id", req.getInt("userCommentId", 0));
		store().insert("newsComments", c);
		return reply(0, "评论成功", null);
	}

	/** Likes the news, or takes the caller's like back. */
	private Object like(Request req) {
		if (store().find("news", "id", req.get("id")) == null) {
			return fail("该资讯不存在");
		}
		Map<String, Object> like = mine("newsLikes", req.get("id"), req);
		if (like != null) {
			store().table("newsLikes").remove(like);
			return reply(0, "已取消点赞", null);
		}
		like = new LinkedHashMap<String, Object>();
		like.put("user_id", req.userId());
		like.put("news_id", req.getInt("id", 0));
		store().insert("newsLikes", like);
		return reply(0, "点赞成功", null);
	}

	/** type 1 collects the news, 0 takes it out of the favourites. */
	private Object collect(Request req) {
		if (store().find("news", "id", req.get("newsId")) == null) {
			return fail("该资讯不存在");
		}
		Map<String, Object> collect = mine("newsCollects", req.get("newsId"), req);
		if (req.getInt("type", -1) == 0) {
			if (collect != null) {
				store().table("newsCollects").remove(collect);
			}
			return reply(0, "取消收藏成功", null);
		}
		if (collect == null) {
			collect = new LinkedHashMap<String, Object>();
			collect.put("user_id", req.userId());
			collect.put("news_id", req.getInt("newsId", 0));
			store().insert("newsCollects", collect);
		}
		return reply(0, "收藏成功", null);
	}

	/** Epoch milliseconds as a timestamp's text, e.g. "2026-12-13 10:00:00.0". */
	static String time(Object millis) {
		return millis instanceof Number ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S").format(new Date(((Number) millis).longValue())) : "";
	}

	private Object collectList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> collect : store().where("newsCollects", "user_id", req.userId())) {
			Map<String, Object> news = store().find("news", "id", collect.get("news_id"));
			if (news == null) {
				continue;
			}
			Map<String, Object> type = store().find("newsTypes", "id", news.get("news_type_id"));
			Map<String, Object> counted = counted(news);
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("news_id", news.get("id"));
			item.put("title", news.get("title"));
			item.put("type_name", type == null ? "" : type.get("name"));
			item.put("image_id", news.get("image_id"));
			item.put("commentCount", counted.get("comentNum"));
			item.put("readCount", counted.get("readNum"));
			item.put("org_name", news.get("org_name"));
			item.put("user_name", news.get("user_name"));
			rows.add(item);
		}
		return ok(page(rows, req));
	}

	/** A copy of the news row with its read and comment counts. */
	static Map<String, Object> counted(Map<String, Object> news) {
		Map<String, Object> item = new LinkedHashMap<String, Object>(news);
		item.put("readNum", store().where("newsReads", "news_id", news.get("id")).size());
		item.put("comentNum", store().where("newsComments", "news_id", news.get("id")).size());
		return item;
	}
}
