// Stands in for the app's backend server: its in-memory store, seeded from the data/*.json files.
package com.welteza.server;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables of records (name -> rows). Each data file holds an object of table name -> array of rows;
 * rows of the same table in several files are joined, so each area ships its own file.
 */
public class Store {

	private final Map<String, List<Map<String, Object>>> tables = new HashMap<String, List<Map<String, Object>>>();

	@SuppressWarnings("unchecked")
	public static Store load(File dir) throws IOException {
		Store store = new Store();
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IOException("no data folder: " + dir.getAbsolutePath());
		}
		Arrays.sort(files);
		ObjectMapper mapper = new ObjectMapper();
		for (File f : files) {
			if (!f.getName().endsWith(".json")) {
				continue;
			}
			Map<String, List<Map<String, Object>>> data = mapper.readValue(f, Map.class);
			for (Map.Entry<String, List<Map<String, Object>>> e : data.entrySet()) {
				store.table(e.getKey()).addAll(e.getValue());
			}
		}
		return store;
	}

	public List<Map<String, Object>> table(String name) {
		List<Map<String, Object>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, Object>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** Rows whose key holds the value; values compare as text, so "3" finds 3. */
	public List<Map<String, Object>> where(String table, String key, Object value) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : table(table)) {
			if (same(row.get(key), value)) {
				result.add(row);
			}
		}
		return result;
	}

	public Map<String, Object> find(String table, String key, Object value) {
		List<Map<String, Object>> rows = where(table, key, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Adds the row with the next free id. */
	public Map<String, Object> insert(String table, Map<String, Object> row) {
		int id = 0;
		for (Map<String, Object> r : table(table)) {
			if (r.get("id") instanceof Number) {
				id = Math.max(id, ((Number) r.get("id")).intValue());
			}
		}
		row.put("id", id + 1);
		table(table).add(row);
		return row;
	}

	public static boolean same(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}
}
