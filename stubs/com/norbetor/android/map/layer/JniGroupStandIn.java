// Stand-in for FMKernel's native floor lookup (plain Java): one handle per floor of the map a view shows. The file is named apart from the first commit's JniGroup.java, which the build leaves out, so javac compiles this class in its place.
package com.norbetor.android.map.layer;

import com.norbetor.android.FMKernel;

class JniGroup {
	public static long getFMGroup(long mapHandle, int groupId) {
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
