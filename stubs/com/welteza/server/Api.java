// Stands in for the app's backend server: the base of each area's endpoint class.
package com.welteza.server;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One area's endpoints. A subclass registers its paths in its constructor with on() (token
 * needed) or open() (no token), and is added to AppServer.apis().
 */
public abstract class Api {

	public static final int PAGE_SIZE = 10;

	public interface Endpoint {
		/** A Map is sent as JSON, a String as an HTML page, a byte[] as a file; null is 404. */
		Object answer(Request req) throws Exception;
	}

	final Map<String, Endpoint> routes = new LinkedHashMap<String, Endpoint>();
	final Set<String> openPaths = new HashSet<String>();

	protected void on(String path, Endpoint endpoint) {
		routes.put(path, endpoint);
	}

	protected void open(String path, Endpoint endpoint) {
		on(path, endpoint);
		openPaths.add(path);
	}

	protected static Store store() {
		return AppServer.store;
	}

	/** The envelope the app's parsers read. */
	public static Map<String, Object> reply(int resultCode, String msg, Object obj) {
		Map<String, Object> r = new LinkedHashMap<String, Object>();
		r.put("resultCode", resultCode);
		r.put("success", resultCode == 0);
		r.put("msg", msg);
		r.put("obj", obj);
		return r;
	}

	public static Map<String, Object> ok(Object obj) {
		return reply(0, "操作成功", obj);
	}

	public static Map<String, Object> fail(String msg) {
		return reply(1, msg, null);
	}

	/** Page pNo (from 1) of the rows: {pages, total, list}. */
	public static Map<String, Object> page(List<Map<String, Object>> rows, Request req) {
		int pNo = Math.max(1, req.getInt("pNo", 1));
		int from = Math.min(rows.size(), (pNo - 1) * PAGE_SIZE);
		Map<String, Object> p = new LinkedHashMap<String, Object>();
		p.put("pages", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
		p.put("total", rows.size());
		p.put("list", new ArrayList<Map<String, Object>>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
		return p;
	}

	/** A copy of the row without the named fields. */
	public static Map<String, Object> without(Map<String, Object> row, String... keys) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
		for (String k : keys) {
			copy.remove(k);
		}
		return copy;
	}
}
