package com.norbetor.android.map.geometry;

import android.os.Bundle;

/**
 * FMScreenCoord represents a specified screen coordinate. 
 */
public class FMScreenCoord extends FMGeometry {
	/** x of coord. */
	public float x = 0f;

	/** y of coord. */
	public float y = 0f;

	/** z of coord. */
	public float z = 0f;

	/**
	 * FMScreenCoord default initializer.
	 */
	public FMScreenCoord() {
		this.x = 0f;
		this.y = 0f;
	}

	/**
	 * FMScreenCoord initializer(x,y).
	 */
	public FMScreenCoord(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * FMScreenCoord initializer(x,y,z).
	 */
	public FMScreenCoord(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		// Prints only x and y. z is left out, so coords that differ only in z print the same.
		return this.x + "," + this.y;
	}

	@Override
	public FMScreenCoord clone() {
		FMScreenCoord shadow = null;
		try {
			// super.clone already copies the float fields. The assignments below repeat that copy.
			shadow = (FMScreenCoord)super.clone();
			shadow.x = this.x;
			shadow.y = this.y;
			shadow.z = this.z;
			
			if (null != this.mBundle) {
				// Shallow-copies the Bundle so the clone's key set is separate, though any objects
				// it holds stay shared.
				shadow.mBundle = new Bundle(this.mBundle);
			}
		} catch (CloneNotSupportedException ex) {
			// Cannot happen, since FMGeometry implements Cloneable. If it did, null would be
			// returned.
			ex.printStackTrace();
		}
		return shadow;
	}
}
