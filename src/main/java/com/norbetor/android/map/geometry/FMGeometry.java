package com.norbetor.android.map.geometry;

import android.os.Bundle;

/**
 * FMGeometry : a base class of spatial entities.
 */
public abstract class FMGeometry implements Cloneable {
	/** 附加的用于存储数据的键值对 */
	protected Bundle mBundle;
	
	/**
	 * Protected, so only subclasses can create geometry objects.
	 */
	protected FMGeometry() {
		
	}
	
	/**
	 * Stores the given Bundle by reference. clone in subclasses such as FMScreenCoord copies it.
	 */
	public final void setBundle(Bundle pBundle) {
		this.mBundle = pBundle;
	}

	public final Bundle getBundle() {
		return this.mBundle;
	}
}
