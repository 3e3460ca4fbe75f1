/*
 * Declares native calls that get a group's facility layer handle, list its FMFacility markers, and
 * count them.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMFacility;

import java.util.ArrayList;

class JniFacilityLayer {
	public static native long getFacilityLayer(long mapHandle, int groupId);

	public static native ArrayList<FMFacility> getFacilityMarkers(long handle,
			long dataBaseHandle);

	public static native int getCount(long layerHandle);
}
