// Stand-in for FMKernel's native model layers (a Robolectric shadow of JniModelLayer): one per floor of the map a view shows; it draws no models.
package com.norbetor.android.map.layer;

import com.norbetor.android.FMKernel;
import com.norbetor.android.map.marker.FMModel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

@Implements(JniModelLayer.class)
public class JniModelLayerStandIn {
	@Implementation
	protected static long getFMModelLayer(long mapHandle, int groupId) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		if (view == null || view.map == null || view.map.group(groupId) == null) {
			return 0L;
		}
		if (!view.modelLayers.containsKey(groupId)) {
			view.modelLayers.put(groupId, FMKernel.put(new FMKernel.Group(groupId)));
		}
		return view.modelLayers.get(groupId);
	}

	@Implementation
	protected static ArrayList<FMModel> getFMModels(long handle, long dbHandle) {
		return new ArrayList<>();
	}

	@Implementation
	protected static int getCount(long modelLayerHandle) {
		return 0;
	}
}
