package com.ty.locationengine.ble;

/**
 * Step event
 */
final class StepEvent {
	private final double probability;
	/**
	 * Seconds since the previous step, or NaN when that gap exceeded 2 s.
	 */
	private final double duration;

	/**
	 * Step observation event
	 * 
	 * @param stepProbability
	 *            ignored; the probability is always 1.0
	 * @param duration
	 *            Latest step duration in seconds between current and previous
	 *            steps
	 */
	public StepEvent(double stepProbability, double duration) {
		// The probability argument is ignored.
		this.probability = 1.0;
		this.duration = duration;
	}

	/**
	 * Get the human readable version of this step status
	 * 
	 * @return printable string
	 */
	@Override
	public final String toString() {
		return "StepEvent(" + "probablity = " + probability + ", duration = "
				+ duration + ")";
	}
}
