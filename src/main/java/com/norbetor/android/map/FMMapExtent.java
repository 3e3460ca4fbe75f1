/*
 * Axis-aligned rectangle given by min and max X and Y, all 0 until set, with a strict containment
 * test and a readable toString.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

public class FMMapExtent {
	private double minX;
	private double minY;
	private double maxX;
	private double maxY;

	FMMapExtent() {
	}

	public double getMinX() {
		return minX;
	}
	
	public void setMinX(double minX) {
		this.minX = minX;
	}

	public double getMinY() {
		return minY;
	}
	
	public void setMinY(double minY) {
		this.minY = minY;
	}

	public double getMaxX() {
		return maxX;
	}
	
	public void setMaxX(double maxX) {
		this.maxX = maxX;
	}

	public double getMaxY() {
		return maxY;
	}
	
	public void setMaxY(double maxY) {
		this.maxY = maxY;
	}

	public boolean isInside(FMMapCoord p) {
		// Bounds are strict: with X from 0 to 10, a point at x 0 or x 10 is outside. A new extent
		// with all bounds 0 contains nothing, and a null point throws.
		if (p.x > minX && p.x < maxX && p.y > minY && p.y < maxY) {
			return true;
		}

		return false;
	}
	
	@Override
	public String toString() {
		return "minX: " + minX + 
				" minY: " + minY +
				" maxX: " + maxX +
				" maxY: " + maxY;
	}
}
