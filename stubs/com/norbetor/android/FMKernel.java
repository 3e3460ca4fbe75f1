// Stand-in for the native FMKernel library: the state behind its Robolectric shadows (the Jni*StandIn files): map files read as JSON, the handles and state the Jni* classes hand out; it draws nothing.
package com.norbetor.android;

import com.norbetor.android.map.geometry.FMMapCoord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The kernel's objects by handle. A map file holds one JSON object: version, center [x,y,z], extent
 * [minX,minY,maxX,maxY], scale, groups [{id, name, alias, height, models [{FID, name, type, x, y}],
 * facilities (alike), nodes [[x,y]...], edges [[i,j]...]}], links [[groupA, nodeA, groupB, nodeB]...]
 * (stairs and lifts between floors).
 */
public final class FMKernel {
	private static final AtomicLong nextHandle = new AtomicLong(1);
	private static final Map<Long, Object> objects = new ConcurrentHashMap<>();

	private FMKernel() {
	}

	/** The SDK key check. No key is made for this build, so every key is refused. */
	public static boolean acceptsKey(String key, String packageName) {
		return false;
	}

	public static long put(Object o) {
		long handle = nextHandle.getAndIncrement();
		objects.put(handle, o);
		return handle;
	}

	public static <T> T get(long handle, Class<T> type) {
		Object o = objects.get(handle);
		return type.isInstance(o) ? type.cast(o) : null;
	}

	public static void remove(long handle) {
		objects.remove(handle);
	}

	/** Reads a map file; the handle of its data, or 0 when it is not a map. */
	public static long openMap(String path) {
		try (InputStream in = new FileInputStream(new File(path))) {
			byte[] bytes = new byte[(int) new File(path).length()];
			int n = 0;
			while (n < bytes.length) {
				int r = in.read(bytes, n, bytes.length - n);
				if (r < 0) break;
				n += r;
			}
			return put(new MapData(path, new JSONObject(new String(bytes, 0, n, "UTF-8"))));
		} catch (Exception e) {
			return 0L;
		}
	}

	/** Ties a view to the map it shows: what the view's init does once the key is accepted. */
	public static void bindView(long viewHandle, long mapHandle) {
		View view = get(viewHandle, View.class);
		if (view != null) {
			view.map = get(mapHandle, MapData.class);
		}
	}

	public static FMMapCoord coord(JSONObject o) {
		return new FMMapCoord(o.optDouble("x"), o.optDouble("y"), o.optDouble("z", 0));
	}

	public static final class MapData {
		public final String path;
		public final JSONObject json;

		MapData(String path, JSONObject json) {
			this.path = path;
			this.json = json;
		}

		public JSONArray groups() {
			return json.optJSONArray("groups") == null ? new JSONArray() : json.optJSONArray("groups");
		}

		public JSONObject group(int groupId) {
			JSONArray groups = groups();
			for (int i = 0; i < groups.length(); i++) {
				if (groups.optJSONObject(i).optInt("id") == groupId) {
					return groups.optJSONObject(i);
				}
			}
			return null;
		}

		/** The records of one group's table ("models" or "facilities"). */
		public ArrayList<JSONObject> records(int groupId, String table) {
			ArrayList<JSONObject> list = new ArrayList<>();
			JSONObject group = group(groupId);
			JSONArray rows = group == null ? null : group.optJSONArray(table);
			for (int i = 0; rows != null && i < rows.length(); i++) {
				list.add(rows.optJSONObject(i));
			}
			return list;
		}
	}

	/** A view's state: the map it shows, the camera and what each floor and layer is set to. */
	public static final class View {
		public MapData map;
		public int projection = 1;
		public float rulerRatio = 1f, minRulerRatio = 0f, maxRulerRatio = Float.MAX_VALUE;
		public float zoomLevel = 18f;
		public int minZoom = 1, maxZoom = 25;
		public float rotate, tilt;
		public float minScale = 0f, maxScale = Float.MAX_VALUE;
		public FMMapCoord center;
		public String theme;
		public int[] displayedGroups;
		public final Map<Integer, Long> groups = new HashMap<>();
		public final Map<Integer, Long> modelLayers = new HashMap<>();
	}

	/** A floor as drawn: its offset and transparency. */
	public static final class Group {
		public final int groupId;
		public float dx, dy, dz;
		public float alpha = 1f;

		public Group(int groupId) {
			this.groupId = groupId;
		}
	}
}
