/*
 * Declares a native call returning a group handle from map handle and group id.
 */
package com.norbetor.android.map.layer;

class JniGroup {
	public static native long getFMGroup(long mapHandle, int groupId);
}
