/*
 * Declares native calls to get a group's extent layer, read FMModel objects by fid or level, and
 * set or read visibility as an int.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMModel;

import java.util.ArrayList;

class JniLayer {

	public static native long getFMExtentLayer(long mapHandle, int groupId);

	public static native FMModel getModelWithFid(long handle, long dbHandle,
			String fid);

	public static native ArrayList<FMModel> getModels(long handle,
			long dbHandle, int level);

	public static native void setVisible(long handle, int visible);

	public static native int getVisible(long handle);
}
