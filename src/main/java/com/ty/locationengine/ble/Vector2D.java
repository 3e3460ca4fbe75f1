package com.ty.locationengine.ble;

/**
 * Simple class to calculate Vector angle, was implemented for heading
 * calculation
 */
public final class Vector2D {
	private double xValue;
	private double yValue;

	// Default constructor
	public Vector2D() {
		this.xValue = 0;
		this.yValue = 1;
	}

	/**
	 * Vector for given x and y
	 * 
	 * @param xValue
	 * @param yValue
	 */
	public Vector2D(double xValue, double yValue) {
		this.xValue = xValue;
		this.yValue = yValue;
	}

	/**
	 * Angle in degrees formed by this vector
	 * 
	 * @return returns the angle in degrees
	 */
	public final double getAngle() {
		// Angle from the +y axis toward +x, in degrees from -180 to 180; e.g. (1, 0) gives 90, (0,
		// -1) gives 180.
		double angle;

		if (this.yValue == 0.0 && this.xValue >= 0.0) {
			angle = 90;
		} else if (this.yValue == 0.0 && this.xValue < 0.0) {
			angle = -90;
		} else {
			angle = Math.atan(this.xValue / this.yValue) * 180 / Math.PI;
			// atan covers only -90 to 90, so the lower half-plane is shifted by 180 toward the
			// sign of x.
			if (this.yValue < 0) {
				if (this.xValue >= 0) {
					angle = 180 + angle;
				} else {
					angle = angle - 180;
				}
			}
		}

		return angle;
	}
}
