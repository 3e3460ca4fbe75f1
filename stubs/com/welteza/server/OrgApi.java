// Stands in for the app's backend server: the employee directory, from the stored organisations and people.
package com.welteza.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrgApi extends Api {

	public OrgApi() {
		on("addressBooks/getOrgInfo", req -> ok(store().table("orgs")));
		on("addressBooks/getOrgPersonByOrgId", this::people);
	}

	/** The people of an organisation and the ones below it (all without orgId), whose name holds realName. */
	private Object people(Request req) {
		String orgId = req.get("orgId");
		String name = req.get("realName");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> user : store().table("users")) {
			boolean inOrg = orgId == null || Store.same(user.get("orgId"), orgId) || Store.same(user.get("companyOrgId"), orgId)
					|| Store.same(user.get("firstOrgId"), orgId) || Store.same(user.get("secondOrgId"), orgId);
			if (inOrg && (name == null || String.valueOf(user.get("realname")).contains(name))) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (String key : new String[] { "id", "realname", "employeeNumber", "phone", "headimgId" }) {
					row.put(key, user.get(key));
				}
				row.put("isDetail", 1);
				rows.add(row);
			}
		}
		return ok(page(rows, req));
	}
}
