// Stands in for the app's backend server: the home page's banner adverts and environment readings.
package com.welteza.server;

import java.util.List;
import java.util.Map;

public class HomeApi extends Api {

	public HomeApi() {
		on("adInfo/getAdInfoByValue", req -> ok(store().where("ads", "value", req.get("value"))));
		on("environment/queryEnvironmentInfo", this::environment);
	}

	/** The latest reading of the device devId, or of any device when none is named. */
	private Object environment(Request req) {
		List<Map<String, Object>> rows = req.get("devId") == null ? store().table("environment")
				: store().where("environment", "devId", req.get("devId"));
		return rows.isEmpty() ? reply(0, "暂无环境数据", "") : ok(rows.get(rows.size() - 1));
	}
}
