/*
 * Accumulates, for each push after the first, the squared value divided by the seconds since the
 * previous push. The first push only records a timestamp, and reset clears the sum but keeps the
 * timestamp.
 */
package com.ty.locationengine.ble;

final class EnergyAccumulator {
	private static final double nanosPerSecond = Math.pow(10, 9);
	private long lastTimestamp;
	private double energy;

	public EnergyAccumulator() {
		this.energy = 0.0;
	}

	public final void reset() {
		this.energy = 0.0;
	}

	public final void push(long timestamp, double value) {
		if (this.lastTimestamp == 0) {
			this.lastTimestamp = timestamp;
		} else {
			double deltaT = (timestamp - this.lastTimestamp) / nanosPerSecond;
			this.energy += value * value / deltaT;
			this.lastTimestamp = timestamp;
		}
	}

	public final double getValue() {
		return this.energy;
	}
}
