// Stand-in for the native route side of FMKernel (a Robolectric shadow of JniNavi): shortest paths over the map file's path network.
package com.norbetor.android.analysis.navi;

import com.norbetor.android.FMKernel;
import com.norbetor.android.map.geometry.FMMapCoord;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

@Implements(JniNavi.class)
public class JniNaviStandIn {
	/** A map's path network and the last route computed on it. */
	static final class Route {
		final FMKernel.MapData map;
		ArrayList<FMNaviResult> results = new ArrayList<>();
		double length;
		int[] groups = new int[0];

		Route(FMKernel.MapData map) {
			this.map = map;
		}
	}

	@Implementation
	protected static long[] initDIJ(String filePath) {
		FMKernel.MapData map = FMKernel.get(FMKernel.openMap(filePath), FMKernel.MapData.class);
		if (map == null) {
			return new long[] {0, 0};
		}
		long handle = FMKernel.put(new Route(map));
		return new long[] {handle, handle};
	}

	@Implementation
	protected static void closeRC(long routeHandle, long pathHandle) {
		FMKernel.remove(routeHandle);
		FMKernel.remove(pathHandle);
	}

	/** {result code, endpoint mode}: 1 success, 3 start and end meet, 4 no start, 5 no end, 9 no way. */
	@Implementation
	protected static int[] calcuRouteEx2(long routeHandle, int startGroupId, FMMapCoord start,
			int endGroupId, FMMapCoord end, int routeCalculateModel) {
		Route route = FMKernel.get(routeHandle, Route.class);
		if (route == null) {
			return null;
		}
		Map<String, FMMapCoord> nodes = new HashMap<>();
		Map<String, Map<String, Double>> edges = new HashMap<>();
		JSONArray groups = route.map.groups();
		for (int g = 0; g < groups.length(); g++) {
			JSONObject group = groups.optJSONObject(g);
			int gid = group.optInt("id");
			JSONArray points = group.optJSONArray("nodes");
			for (int i = 0; points != null && i < points.length(); i++) {
				nodes.put(gid + ":" + i, new FMMapCoord(points.optJSONArray(i).optDouble(0), points.optJSONArray(i).optDouble(1)));
			}
			JSONArray lines = group.optJSONArray("edges");
			for (int i = 0; lines != null && i < lines.length(); i++) {
				link(nodes, edges, gid + ":" + lines.optJSONArray(i).optInt(0), gid + ":" + lines.optJSONArray(i).optInt(1));
			}
		}
		JSONArray links = route.map.json.optJSONArray("links");
		for (int i = 0; links != null && i < links.length(); i++) {
			JSONArray l = links.optJSONArray(i);
			link(nodes, edges, l.optInt(0) + ":" + l.optInt(1), l.optInt(2) + ":" + l.optInt(3));
		}
		String from = nearest(nodes, edges, startGroupId, start, startGroupId + ":start");
		String to = nearest(nodes, edges, endGroupId, end, endGroupId + ":end");
		if (from == null) return failed(route, 4);
		if (to == null) return failed(route, 5);
		if (startGroupId == endGroupId && distance(nodes.get(from), nodes.get(to)) == 0) return failed(route, 3);

		final Map<String, Double> dist = new HashMap<>();
		Map<String, String> previous = new HashMap<>();
		Set<String> done = new HashSet<>();
		PriorityQueue<String> queue = new PriorityQueue<>((a, b) -> Double.compare(dist.get(a), dist.get(b)));
		dist.put(from, 0.0);
		queue.add(from);
		while (!queue.isEmpty()) {
			String n = queue.poll();
			if (!done.add(n)) continue;
			if (n.equals(to)) break;
			Map<String, Double> next = edges.get(n);
			for (Map.Entry<String, Double> e : next == null ? Collections.<Map.Entry<String, Double>>emptySet() : next.entrySet()) {
				double d = dist.get(n) + e.getValue();
				if (!dist.containsKey(e.getKey()) || d < dist.get(e.getKey())) {
					dist.put(e.getKey(), d);
					previous.put(e.getKey(), n);
					queue.add(e.getKey());
				}
			}
		}
		if (!done.contains(to)) return failed(route, 9);

		ArrayList<String> path = new ArrayList<>();
		for (String n = to; n != null; n = previous.get(n)) path.add(0, n);
		route.results = new ArrayList<>();
		ArrayList<Integer> groupIds = new ArrayList<>();
		ArrayList<FMMapCoord> points = new ArrayList<>();
		double floorLength = 0;
		for (int i = 0; i < path.size(); i++) {
			int gid = groupOf(path.get(i));
			if (i > 0 && gid != groupOf(path.get(i - 1))) {
				route.results.add(new FMNaviResult(groupOf(path.get(i - 1)), floorLength, points));
				points = new ArrayList<>();
				floorLength = 0;
			} else if (i > 0) {
				floorLength += distance(nodes.get(path.get(i - 1)), nodes.get(path.get(i)));
			}
			if (groupIds.isEmpty() || groupIds.get(groupIds.size() - 1) != gid) groupIds.add(gid);
			points.add(nodes.get(path.get(i)).clone());
		}
		route.results.add(new FMNaviResult(groupOf(to), floorLength, points));
		route.length = dist.get(to);
		route.groups = new int[groupIds.size()];
		for (int i = 0; i < route.groups.length; i++) route.groups[i] = groupIds.get(i);
		return new int[] {1, 0};
	}

	@Implementation
	protected static ArrayList<FMNaviResult> getNaviResults(long routeHandle) {
		Route route = FMKernel.get(routeHandle, Route.class);
		return route == null ? new ArrayList<FMNaviResult>() : new ArrayList<>(route.results);
	}

	@Implementation
	protected static double getRouteLengthEx(long routeHandle) {
		Route route = FMKernel.get(routeHandle, Route.class);
		return route == null ? 0 : route.length;
	}

	@Implementation
	protected static int[] getNaviGroups(long routeHandle) {
		Route route = FMKernel.get(routeHandle, Route.class);
		return route == null ? new int[0] : route.groups;
	}

	/** The nearest point of the floor's path network to the new position, or null without one. */
	@Implementation
	protected static FMMapCoord pathConstraint(long pathHandle, int groupId, FMMapCoord lastPosition,
			FMMapCoord newPosition) {
		Route route = FMKernel.get(pathHandle, Route.class);
		JSONObject group = route == null ? null : route.map.group(groupId);
		JSONArray points = group == null ? null : group.optJSONArray("nodes");
		JSONArray lines = group == null ? null : group.optJSONArray("edges");
		FMMapCoord best = null;
		for (int i = 0; lines != null && i < lines.length(); i++) {
			JSONArray a = points.optJSONArray(lines.optJSONArray(i).optInt(0));
			JSONArray b = points.optJSONArray(lines.optJSONArray(i).optInt(1));
			FMMapCoord p = project(newPosition, new FMMapCoord(a.optDouble(0), a.optDouble(1)),
					new FMMapCoord(b.optDouble(0), b.optDouble(1)));
			if (best == null || distance(p, newPosition) < distance(best, newPosition)) best = p;
		}
		return best;
	}

	/** {x, y} of the route point nearest to the position, along the given route points. */
	@Implementation
	protected static float[] naviConstraint(long pathHandle, ArrayList<FMMapCoord> naviDatas,
			int groupId, FMMapCoord currentPoint, FMMapCoord position) {
		FMMapCoord best = null;
		for (int i = 0; i + 1 < naviDatas.size(); i++) {
			FMMapCoord p = project(position, naviDatas.get(i), naviDatas.get(i + 1));
			if (best == null || distance(p, position) < distance(best, position)) best = p;
		}
		return best == null ? null : new float[] {(float) best.x, (float) best.y};
	}

	private static void link(Map<String, FMMapCoord> nodes, Map<String, Map<String, Double>> edges, String a, String b) {
		if (!nodes.containsKey(a) || !nodes.containsKey(b)) return;
		double d = distance(nodes.get(a), nodes.get(b));
		if (!edges.containsKey(a)) edges.put(a, new HashMap<String, Double>());
		if (!edges.containsKey(b)) edges.put(b, new HashMap<String, Double>());
		edges.get(a).put(b, d);
		edges.get(b).put(a, d);
	}

	/** A failed route leaves no results. */
	private static int[] failed(Route route, int code) {
		route.results = new ArrayList<>();
		route.length = 0;
		route.groups = new int[0];
		return new int[] {code, 0};
	}

	/**
	 * Puts the node key where c projects onto the floor's nearest path edge, splitting that edge in
	 * two; key, or null when the floor has no path.
	 */
	private static String nearest(Map<String, FMMapCoord> nodes, Map<String, Map<String, Double>> edges, int groupId,
			FMMapCoord c, String key) {
		String a = null, b = null;
		FMMapCoord best = null;
		for (Map.Entry<String, Map<String, Double>> e : edges.entrySet()) {
			for (String other : e.getValue().keySet()) {
				FMMapCoord p = project(c, nodes.get(e.getKey()), nodes.get(other));
				if (groupOf(e.getKey()) == groupId && groupOf(other) == groupId
						&& (best == null || distance(p, c) < distance(best, c))) {
					best = p;
					a = e.getKey();
					b = other;
				}
			}
		}
		if (best == null) return null;
		edges.get(a).remove(b);
		edges.get(b).remove(a);
		nodes.put(key, best);
		link(nodes, edges, a, key);
		link(nodes, edges, key, b);
		return key;
	}

	private static int groupOf(String node) {
		return Integer.parseInt(node.substring(0, node.indexOf(':')));
	}

	private static double distance(FMMapCoord a, FMMapCoord b) {
		return Math.hypot(a.x - b.x, a.y - b.y);
	}

	private static FMMapCoord project(FMMapCoord p, FMMapCoord a, FMMapCoord b) {
		double dx = b.x - a.x, dy = b.y - a.y;
		double len = dx * dx + dy * dy;
		double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((p.x - a.x) * dx + (p.y - a.y) * dy) / len));
		return new FMMapCoord(a.x + t * dx, a.y + t * dy);
	}
}
