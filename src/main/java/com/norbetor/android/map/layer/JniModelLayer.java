/*
 * Declares native calls that find a group's model layer, list its FMModel objects, and count them.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMModel;

import java.util.ArrayList;

class JniModelLayer {
	public static native long getFMModelLayer(long mapHandle, int groupId);

	public static native ArrayList<FMModel> getFMModels(long handle,
			long dbHandle);

	public static native int getCount(long modelLayerHandle);
}
