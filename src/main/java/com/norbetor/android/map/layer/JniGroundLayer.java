/*
 * Declares a native call creating a layer handle from map handle and group id.
 */
package com.norbetor.android.map.layer;

class JniGroundLayer {
	public static native long createLayer(long mapHandle, int groupId);
}
