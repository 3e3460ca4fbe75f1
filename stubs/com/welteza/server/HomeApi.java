// Stands in for the app's backend server: the home page's banner adverts, the monitored locations and their environment readings.
package com.welteza.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi extends Api {

	public HomeApi() {
		on("adInfo/getAdInfoByValue", req -> ok(store().where("ads", "value", req.get("value"))));
		on("environment/queryEnvironmentInfo", this::environment);
		on("environment/queryConverageInfo", req -> ok(locations()));
	}

	/** The locations with a monitoring device ("coverages"): id is the device's devId. */
	private static List<Map<String, Object>> locations() {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> c : store().table("coverages")) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", String.valueOf(c.get("devId")));
			item.put("coverageArea", c.get("coverageArea"));
			rows.add(item);
		}
		return rows;
	}

	/** The latest reading of the device devId, or of any device when none is named. */
	private Object environment(Request req) {
		List<Map<String, Object>> rows = req.get("devId") == null || req.get("devId").isEmpty() ? store().table("environment")
				: store().where("environment", "devId", req.get("devId"));
		return rows.isEmpty() ? reply(0, "暂无环境数据", "") : ok(rows.get(rows.size() - 1));
	}
}
