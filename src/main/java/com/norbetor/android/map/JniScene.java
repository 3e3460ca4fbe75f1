/*
 * Declares static native entry points for scene-level operations, each taking the map handle
 * first; JNI supplies the bodies. Group status is requested with an id array plus an explicit
 * count.
 */
package com.norbetor.android.map;

import java.util.ArrayList;

class JniScene {
	
	public static native int	 	 getMapDataVersion(long mapHandle,String path);
	
	public static native float[]	 getSceneScaleRange(long mapHandle);
	
	public static native void  		 setSceneScaleRange(long mapHandle,float minScale, float maxScale);

	public static native void 	 	 alpha(long mapHandle, float alpha);

	public static native FMMapStatus getFMMapStatues(long mapHandle);

	public static native FMMapInfo   getFMMapInfo(long mapHandle);
	
	public static native void		 groupTranslate(long mapHandle, float dx, float dy, float dz);
	
	public static native ArrayList<FMGroupStatus> getStatuesForGroups(long mapHandle, int[] group_ids, int count);

}
