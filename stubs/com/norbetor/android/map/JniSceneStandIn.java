// Stand-in for FMKernel's native scene side (a Robolectric shadow of JniScene): map info from the map file, floor placement and view status.
package com.norbetor.android.map;

import com.norbetor.android.FMKernel;
import com.norbetor.android.map.geometry.FMMapCoord;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(JniScene.class)
public class JniSceneStandIn {
	/** Transparency of the floors around the focused one. */
	private static final float UNFOCUSED_ALPHA = 0.5f;

	@Implementation
	protected static int getMapDataVersion(long mapHandle, String path) {
		FMKernel.MapData map = FMKernel.get(mapHandle, FMKernel.MapData.class);
		return map == null ? 0 : map.json.optInt("version");
	}

	@Implementation
	protected static float[] getSceneScaleRange(long mapHandle) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		return view == null ? null : new float[] {view.minScale, view.maxScale};
	}

	@Implementation
	protected static void setSceneScaleRange(long mapHandle, float minScale, float maxScale) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		if (view != null) {
			view.minScale = minScale;
			view.maxScale = maxScale;
		}
	}

	/** Sets a floor's transparency; the handle is a floor's (JniGroup). */
	@Implementation
	protected static void alpha(long mapHandle, float alpha) {
		FMKernel.Group group = FMKernel.get(mapHandle, FMKernel.Group.class);
		if (group != null) {
			group.alpha = alpha;
		}
	}

	@Implementation
	protected static FMMapStatus getFMMapStatues(long mapHandle) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		FMMapStatus status = new FMMapStatus();
		if (view != null) {
			status.tiltAngle = view.tilt;
			status.rotateAngle = view.rotate;
			status.zoomLevel = (int) view.zoomLevel;
		}
		return status;
	}

	@Implementation
	protected static FMMapInfo getFMMapInfo(long mapHandle) {
		FMKernel.MapData map = FMKernel.get(mapHandle, FMKernel.MapData.class);
		if (map == null) {
			return null;
		}
		JSONObject json = map.json;
		FMMapInfo info = new FMMapInfo();
		JSONArray center = json.optJSONArray("center");
		if (center != null) {
			info.setX(center.optDouble(0));
			info.setY(center.optDouble(1));
			info.setZ(center.optDouble(2, 0));
			info.setDefCenX(center.optDouble(0));
			info.setDefCenY(center.optDouble(1));
			info.setDefCenZ(center.optDouble(2, 0));
		}
		JSONArray extent = json.optJSONArray("extent");
		if (extent != null) {
			info.setMinX(extent.optDouble(0));
			info.setMinY(extent.optDouble(1));
			info.setMaxX(extent.optDouble(2));
			info.setMaxY(extent.optDouble(3));
		}
		info.setScale((float) json.optDouble("scale", 1));
		ArrayList<FMGroupInfo> groups = new ArrayList<>();
		JSONArray array = map.groups();
		for (int i = 0; i < array.length(); i++) {
			JSONObject g = array.optJSONObject(i);
			FMGroupInfo group = new FMGroupInfo(g.optInt("id"));
			group.setGroupName(g.optString("name"));
			group.setGroupAlias(g.optString("alias"));
			group.setGroupHeight((float) g.optDouble("height", 0));
			group.setGroupDesc(g.optString("desc"));
			groups.add(group);
		}
		info.setGroups(groups);
		if (!groups.isEmpty()) {
			info.setDefGid(new int[] {groups.get(0).getGroupId()});
		}
		return info;
	}

	/** Places a floor; z is its height offset from the focused floor (absolute, not a step). */
	@Implementation
	protected static void groupTranslate(long mapHandle, float dx, float dy, float dz) {
		FMKernel.Group group = FMKernel.get(mapHandle, FMKernel.Group.class);
		if (group != null) {
			group.dx = dx;
			group.dy = dy;
			group.dz = dz;
		}
	}

	/**
	 * Where each shown floor goes when the floor at index count is focused: stacked by the floors'
	 * heights around the focused one at 0, which alone is opaque.
	 */
	@Implementation
	protected static ArrayList<FMGroupStatus> getStatuesForGroups(long mapHandle, int[] group_ids, int count) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		ArrayList<FMGroupStatus> statuses = new ArrayList<>();
		for (int i = 0; i < group_ids.length; i++) {
			double z = 0;
			for (int k = Math.min(i, count); k < Math.max(i, count); k++) {
				JSONObject g = view == null || view.map == null ? null : view.map.group(group_ids[k]);
				z += g == null ? 0 : g.optDouble("height", 0);
			}
			FMGroupStatus status = new FMGroupStatus();
			status.position = new FMMapCoord(0, 0, i < count ? -z : z);
			status.alpha = i == count ? 1f : UNFOCUSED_ALPHA;
			statuses.add(status);
		}
		return statuses;
	}
}
