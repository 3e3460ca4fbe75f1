/*
 * Native bindings for route planning. initDIJ opens the two handles, calcuRouteEx2 plans a route,
 * and the other calls read the result through the route handle or constrain positions through the
 * path handle.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

class JniNavi {
	/**
	 * Replies with the route handle and the path handle, in that order; FMNaviAnalyser treats a
	 * zero in either as failure.
	 */
	public static native long[] initDIJ(String filePath);

	public static native void closeRC(long routeHandle, long pathHandle);

	/**
	 * Replies with a status code and an endpoint mode, or null on a database error, as
	 * FMNaviAnalyser reads it.
	 */
	public static native int[] calcuRouteEx2(long routeHandle, int startGroupId, FMMapCoord start,
			int endGroupId, FMMapCoord end, int routeCalculateModel);
	
	public static native ArrayList<FMNaviResult> getNaviResults(long routeHandle);

	public static native double getRouteLengthEx(long routeHandle);

	public static native int[] getNaviGroups(long routeHandle);

	public static native FMMapCoord pathConstraint(long pathHandle, int groupId, FMMapCoord lastPosition,
			FMMapCoord newPosition);

	public static native float[] naviConstraint(long pathHandle, ArrayList<FMMapCoord> naviDatas,
			int groupId, FMMapCoord currentPoint, FMMapCoord position);
}
