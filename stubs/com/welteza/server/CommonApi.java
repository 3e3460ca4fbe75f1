// Stands in for the app's backend server: dictionaries, app versions, about/help pages, file upload and download.
package com.welteza.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommonApi extends Api {

	public CommonApi() {
		on("dict/getDictByType", this::dict);
		on("app/getNewAppInfo", this::newestVersion);
		on("common/getAboutUs", req -> pageUrl(req, "about"));
		on("common/getHelps", req -> pageUrl(req, "help"));
		open("common/page", this::page);
		on("fileHandler/commonFileUpload", this::upload);
		open("fileHandler/getFile", this::file);
	}

	/** Stores an uploaded file (field, name, data); returns its path below the image url. */
	static String saveFile(Map<String, Object> file) {
		return "fileHandler/getFile?id=" + store().insert("files", file).get("id");
	}

	private Object dict(Request req) {
		List<Map<String, Object>> rows = store().where("dicts", "type", req.get("type"));
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			@Override
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((Number) a.get("sort")).intValue() - ((Number) b.get("sort")).intValue();
			}
		});
		return ok(rows);
	}

	private Object newestVersion(Request req) {
		Map<String, Object> newest = null;
		for (Map<String, Object> v : store().where("appVersions", "type", req.get("type"))) {
			if (newest == null || ((Number) v.get("versionCode")).intValue() > ((Number) newest.get("versionCode")).intValue()) {
				newest = v;
			}
		}
		return newest == null ? fail("暂无版本信息") : ok(newest);
	}

	/** The app appends "&token=..." to the url and opens it in a web view. */
	private Object pageUrl(Request req, String name) {
		return ok(req.baseUrl + "connector/common/page?name=" + name);
	}

	private Object page(Request req) {
		Map<String, Object> page = store().find("pages", "name", req.get("name"));
		if (page == null) {
			return null;
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + page.get("title") + "</title></head><body>"
				+ page.get("content") + "</body></html>";
	}

	/** One path per file, joined with ",". */
	private Object upload(Request req) {
		if (req.files.isEmpty()) {
			return fail("未收到文件");
		}
		List<String> paths = new ArrayList<String>();
		for (Map<String, Object> f : req.files) {
			paths.add(saveFile(f));
		}
		return reply(0, "上传成功", String.join(",", paths));
	}

	private Object file(Request req) {
		Map<String, Object> f = store().find("files", "id", req.get("id"));
		return f == null ? null : f.get("data");
	}
}
