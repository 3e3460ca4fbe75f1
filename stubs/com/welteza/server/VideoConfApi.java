// Stands in for the app's backend server: video conferences by status and the sites of each.
package com.welteza.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Conferences ("videoConferences"): status 2 upcoming, 3 in progress, 5 ended; times are epoch
 * milliseconds; access_code is the number a site dials to join. Their sites
 * ("videoConferenceSites", by conference_id): name and SIP uri. The video screens page with
 * "page" (from 1).
 */
public class VideoConfApi extends Api {

	public VideoConfApi() {
		on("meeting/videoConferenceList", this::conferences);
		on("meeting/confSitesStatus", this::sites);
	}

	/** The conferences in the status asked for, by begin time. */
	private Object conferences(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> conf : store().where("videoConferences", "status", req.getInt("status", 0))) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("conferenceId", conf.get("id"));
			item.put("conferenceName", conf.get("name"));
			item.put("confAccessCode", conf.get("access_code"));
			item.put("conferenceChair", conf.get("chair"));
			item.put("conferenceHallPic", conf.get("hall_pic"));
			item.put("beginTime", conf.get("begin_time"));
			item.put("endTime", conf.get("end_time"));
			item.put("status", conf.get("status"));
			rows.add(item);
		}
		rows.sort(Comparator.comparingLong(row -> ((Number) row.get("beginTime")).longValue()));
		return ok(byPage(rows, req));
	}

	private Object sites(Request req) {
		if (store().find("videoConferences", "id", req.get("conferenceId")) == null) {
			return fail("会议不存在");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> site : store().where("videoConferenceSites", "conference_id", req.get("conferenceId"))) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("name", site.get("name"));
			item.put("uri", site.get("uri"));
			rows.add(item);
		}
		return ok(byPage(rows, req));
	}

	private static Map<String, Object> byPage(List<Map<String, Object>> rows, Request req) {
		Request paged = new Request(req.path, req.baseUrl);
		paged.params.put("pNo", String.valueOf(req.getInt("page", 1)));
		return page(rows, paged);
	}
}
