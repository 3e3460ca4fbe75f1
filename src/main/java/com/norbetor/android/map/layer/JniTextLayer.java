/*
 * Declares the native calls for text layers. A layer handle is created or looked up from a view
 * handle and a group id, and is then passed to the calls that add, list, remove or delete text
 * markers.
 */
package com.norbetor.android.map.layer;

import com.norbetor.android.map.marker.FMLabel;
import com.norbetor.android.map.marker.FMTextMarker;

import java.util.ArrayList;

class JniTextLayer {
	public static native long getLabelLayer(long viewHand, int groupId);

	public static native void removeAllTextMarkers(long layerHand);
	
	public static native void removeTextMarker(long layerHand, long markerHand);

	public static native ArrayList<FMLabel> getAllLabel(long layerHand);
	
	public static native long createTextLayer(long viewHand, int groupId);
	
	public static native void deleteTextLayer(long layerHandle);

	public static native void addTextMarkers(long layerHand,
			ArrayList<FMTextMarker> textMarkers);
}
