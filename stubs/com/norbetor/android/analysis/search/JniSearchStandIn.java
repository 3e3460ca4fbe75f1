// Stand-in for the native search side of FMKernel (a Robolectric shadow of JniSearch over the map file's records); the key check refuses every key.
package com.norbetor.android.analysis.search;

import com.norbetor.android.FMKernel;
import com.norbetor.android.map.geometry.FMMapCoord;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 地图检索管理器JNI层
 */
@Implements(JniSearch.class)
public class JniSearchStandIn {
	/**初始化检索器: the map's handle once the key is accepted, else 0*/
	@Implementation
	protected static long initRC(String mapPath, String SDKKey, String pckName) {
		return FMKernel.acceptsKey(SDKKey, pckName) ? FMKernel.openMap(mapPath) : 0L;
	}

	@Implementation
	protected static FMMapCoord getModelCoord(long dbHandle, int gid, int fid) {
		return coordOf(dbHandle, gid, "models", fid);
	}

	@Implementation
	protected static FMMapCoord getFacilityCoord(long dbHandle, int gid, int fid) {
		return coordOf(dbHandle, gid, "facilities", fid);
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> analyzeModelByFid(long dbHandle, int gid, String value) {
		ArrayList<HashMap<Object, Object>> rows = new ArrayList<>();
		for (JSONObject r : records(dbHandle, gid, "models")) {
			if (value != null && value.equals(r.optString("FID"))) rows.add(row(r));
		}
		return rows;
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> analyzeModelType(long dbHandle, int gid, long value) {
		return byType(dbHandle, gid, "models", value);
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> analyzeModelByKeyword(long dbHandle, int gid, String value) {
		ArrayList<HashMap<Object, Object>> rows = new ArrayList<>();
		for (JSONObject r : records(dbHandle, gid, "models")) {
			if (value != null && r.optString("name").contains(value)) rows.add(row(r));
		}
		return rows;
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> analyzeModelByCircle(long dbHandle, int gid, FMMapCoord center, float radius) {
		return byCircle(dbHandle, gid, "models", center, radius);
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> analyzeFacilityByType(long dbHandle, int gid, long value) {
		return byType(dbHandle, gid, "facilities", value);
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> analyzeFacilityByCircle(long dbHandle, int gid, FMMapCoord center, float radius) {
		return byCircle(dbHandle, gid, "facilities", center, radius);
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> getAllModel(long dbHandle, int groupId) {
		return byType(dbHandle, groupId, "models", null);
	}

	@Implementation
	protected static ArrayList<HashMap<Object, Object>> getAllFacility(long dbHandle, int groupId) {
		return byType(dbHandle, groupId, "facilities", null);
	}

	/**关闭检索器*/
	@Implementation
	protected static void closeRC(long dbHandle) {
		FMKernel.remove(dbHandle);
	}

	/**查询对应分组的分组名称*/
	@Implementation
	protected static String queryGroupName(long dbHandle, int gid) {
		FMKernel.MapData map = FMKernel.get(dbHandle, FMKernel.MapData.class);
		JSONObject group = map == null ? null : map.group(gid);
		return group == null ? null : group.optString("name");
	}

	private static ArrayList<JSONObject> records(long dbHandle, int gid, String table) {
		FMKernel.MapData map = FMKernel.get(dbHandle, FMKernel.MapData.class);
		return map == null ? new ArrayList<JSONObject>() : map.records(gid, table);
	}

	private static FMMapCoord coordOf(long dbHandle, int gid, String table, int fid) {
		for (JSONObject r : records(dbHandle, gid, table)) {
			if (r.optString("FID").equals(String.valueOf(fid))) return FMKernel.coord(r);
		}
		return null;
	}

	private static ArrayList<HashMap<Object, Object>> byType(long dbHandle, int gid, String table, Long type) {
		ArrayList<HashMap<Object, Object>> rows = new ArrayList<>();
		for (JSONObject r : records(dbHandle, gid, table)) {
			if (type == null || r.optLong("type") == type) rows.add(row(r));
		}
		return rows;
	}

	private static ArrayList<HashMap<Object, Object>> byCircle(long dbHandle, int gid, String table, FMMapCoord center, float radius) {
		ArrayList<HashMap<Object, Object>> rows = new ArrayList<>();
		for (JSONObject r : records(dbHandle, gid, table)) {
			if (Math.hypot(r.optDouble("x") - center.x, r.optDouble("y") - center.y) <= radius) rows.add(row(r));
		}
		return rows;
	}

	private static HashMap<Object, Object> row(JSONObject r) {
		HashMap<Object, Object> row = new HashMap<>();
		for (Iterator<String> keys = r.keys(); keys.hasNext();) {
			String key = keys.next();
			row.put(key, r.opt(key));
		}
		return row;
	}
}
