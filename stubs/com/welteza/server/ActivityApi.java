// Stands in for the app's backend server: park events ("activities") and the user's event favourites.
package com.welteza.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ActivityApi extends Api {

	public ActivityApi() {
		on("activity/queryActivityCollect", this::collectList);
	}

	private Object collectList(Request req) {
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> collect : store().where("activityCollects", "user_id", req.userId())) {
			Map<String, Object> activity = store().find("activities", "id", collect.get("activity_id"));
			if (activity != null) {
				Map<String, Object> item = new LinkedHashMap<String, Object>(activity);
				item.put("applySum", store().where("activityEnrols", "activity_id", activity.get("id")).size());
				rows.add(item);
			}
		}
		return ok(page(rows, req));
	}
}
