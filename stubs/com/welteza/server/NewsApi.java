// Stands in for the app's backend server: news lists and the user's news favourites.
package com.welteza.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** News ("news") with their type ("newsTypes"), reads ("newsReads"), comments ("newsComments"), favourites ("newsCollects"). */
public class NewsApi extends Api {

	public NewsApi() {
		on("news/queryNewsList", this::newsList);
		on("news/queryNewsCollect", this::collectList);
	}

	/** Newest first; newsTypeId narrows to one type. */
	private Object newsList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> news : store().table("news")) {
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
