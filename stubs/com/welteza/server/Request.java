// Stands in for the app's backend server: one request, its parameters, files and caller.
package com.welteza.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {

	/** The path after /connector/, e.g. "user/userLogin". */
	public final String path;
	/** Query string, form body and multipart fields, decoded. */
	public final Map<String, String> params = new HashMap<String, String>();
	/** Uploaded files: field, name, data (byte[]). */
	public final List<Map<String, Object>> files = new ArrayList<Map<String, Object>>();
	/** "http://host:port/", as the caller reached the server. */
	public final String baseUrl;
	/** The user the token belongs to; null on open paths. */
	public Map<String, Object> user;

	public Request(String path, String baseUrl) {
		this.path = path;
		this.baseUrl = baseUrl;
	}

	public String get(String key) {
		return params.get(key);
	}

	public int getInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(params.get(key).trim());
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public Object userId() {
		return user == null ? null : user.get("id");
	}
}
