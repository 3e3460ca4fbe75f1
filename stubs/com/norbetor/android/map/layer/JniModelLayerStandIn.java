// Stand-in for FMKernel's native model layers (plain Java): one per floor of the map a view shows; it draws no models. The file is named apart from the first commit's JniModelLayer.java, which the build leaves out, so javac compiles this class in its place.
package com.norbetor.android.map.layer;

import com.norbetor.android.FMKernel;
import com.norbetor.android.map.marker.FMModel;

import java.util.ArrayList;

class JniModelLayer {
	public static long getFMModelLayer(long mapHandle, int groupId) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		if (view == null || view.map == null || view.map.group(groupId) == null) {
			return 0L;
		}
		if (!view.modelLayers.containsKey(groupId)) {
			view.modelLayers.put(groupId, FMKernel.put(new FMKernel.Group(groupId)));
		}
		return view.modelLayers.get(groupId);
	}

	public static ArrayList<FMModel> getFMModels(long handle, long dbHandle) {
		return new ArrayList<>();
	}

	public static int getCount(long modelLayerHandle) {
		return 0;
	}
}
