// Stand-in for FMKernel's native floor lookup (a Robolectric shadow of JniGroup): one handle per floor of the map a view shows.
package com.norbetor.android.map.layer;

import com.norbetor.android.FMKernel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniGroup.class)
public class JniGroupStandIn {
	@Implementation
	protected static long getFMGroup(long mapHandle, int groupId) {
		FMKernel.View view = FMKernel.get(mapHandle, FMKernel.View.class);
		if (view == null || view.map == null || view.map.group(groupId) == null) {
			return 0L;
		}
		if (!view.groups.containsKey(groupId)) {
			view.groups.put(groupId, FMKernel.put(new FMKernel.Group(groupId)));
		}
		return view.groups.get(groupId);
	}
}
