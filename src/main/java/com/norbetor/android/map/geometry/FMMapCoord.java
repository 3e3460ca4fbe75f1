/*
 * A mutable x, y, z coordinate, 0.0 by default, with a clone that also copies the inherited
 * bundle.
 */
package com.norbetor.android.map.geometry;

import android.os.Bundle;

/**
 * FMMapCoord represents a specified map coordinate.
 */
public class FMMapCoord extends FMGeometry {
	/** x of coord. */
	public double x = 0.0;

	/** y of coord. */
	public double y = 0.0;

	/** z of coord. */
	public double z = 0.0;

	/**
	 * FMMapCoord default initializer.
	 */
	public FMMapCoord() {
	}

	/**
	 * FMMapCoord initializer(x,y).
	 */
	public FMMapCoord(double x, double y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * FMMapCoord initializer(x,y,z).
	 */
	public FMMapCoord(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public String toString() {
		// Writes all three values comma-separated, z included even when it is 0: x 1.5, y 2 gives
		// "1.5,2.0,0.0".
		return this.x + "," + this.y + "," + this.z;
	}

	@Override
	public FMMapCoord clone() {
		FMMapCoord shadow = null;
		try {
			// super.clone copies the doubles. The bundle is replaced by a new Bundle, so later
			// changes to the clone's bundle do not reach this one.
			shadow = (FMMapCoord) super.clone();
			if (null != this.mBundle) {
				shadow.mBundle = new Bundle(this.mBundle);
			}
		} catch (CloneNotSupportedException ex) {
			// On failure the stack trace is printed and null is returned.
			ex.printStackTrace();
		}
		return shadow;
	}
}
