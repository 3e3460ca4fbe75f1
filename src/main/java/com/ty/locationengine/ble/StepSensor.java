/*
 * Detects steps from the accelerometer's z axis. It smooths that axis with a short moving average
 * and then smooths the short average with a long one. A step counts when the short average crosses
 * above the long one and the energy of their gap, built up since the previous rising crossing, is
 * at least the threshold. Each accepted step notifies the listeners.
 */
package com.ty.locationengine.ble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Step sensor is used to trigger a callback when the given sensor calculates
 * that the person has taken a step.
 * 
 */
final class StepSensor extends MotionSensor {
	private static final long nanosPerSecond = (long) Math.pow(10, 9);

	// Detection state
	private Sensor accelerometer;
	private boolean stepDetected;
	private boolean lastDirection;
	private boolean belowThreshold;
	private float stepThreshold;
	/**
	 * Holds, in order, the raw z value, the short average, the long average of the short average,
	 * and the accumulated energy.
	 */
	private float[] filtered;

	// Time stamps
	private long lastStepNanos;
	private double stepDuration;
	private double shortWindow;
	private double longWindow;
	private WindowAverager[] averagers;
	private EnergyAccumulator energy;

	/**
	 * Create the step sensor with default windows and threshold
	 */
	public StepSensor(Context context) {
		// Defaults are a 0.2 s short window, a 1.0 s long window and an energy threshold of 1000.
		this(context, 0.2,
				1.0,
				1000.0);
	}

	private StepSensor(Context context, double shortWindow, double longWindow,
			double stepThreshold) {
		super(context);

		// Windows averagers
		this.accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.shortWindow = shortWindow;
		this.longWindow = longWindow;
		this.stepThreshold = (float) stepThreshold;
		this.filtered = new float[4];
		this.lastDirection = true;

		this.averagers = new WindowAverager[] {
				new WindowAverager(this.shortWindow),
				new WindowAverager(this.shortWindow),
				new WindowAverager(this.longWindow) };

		this.energy = new EnergyAccumulator();

		this.stepDetected = false;
		this.belowThreshold = true;
	}

	/**
	 * Start the step sensor
	 */
	@Override
	public final void start() {
		if (accelerometer != null) {
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	/**
	 * Stop the step sensor
	 */
	@Override
	public final void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public final void onSensorChanged(SensorEvent e) {
		if (e.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			long timeStampNanos = e.timestamp;
			float filteredValue = e.values[2];
			this.filtered[0] = filteredValue;

			// Calculate instantaneous acceleration variations
			for (int i = 1; i < 3; i++) {
				// The averagers are chained: index 1 takes the raw value and index 2 takes index
				// 1's average, so index 0 is never fed.
				this.averagers[i].push(timeStampNanos, filteredValue);
				this.filtered[i] = (float) this.averagers[i].getAverage();
				filteredValue = this.filtered[i];
			}

			// Detect direction
			this.stepDetected = false;
			boolean newDirection = this.filtered[1] > this.filtered[2] ? true
					: false;

			// Only a rising crossing marks a candidate step; a falling crossing just records the
			// new direction.
			if (newDirection != this.lastDirection) {
				this.lastDirection = newDirection;

				// Valid direction checks
				if (this.lastDirection == true) {
					this.stepDetected = true;
				}
			}

			// Calculate the energy slope
			double value = this.filtered[1] - this.filtered[2];
			// Energy is pushed on every event, so it sums the squared gap between the averages
			// over the whole cycle.
			this.energy.push(timeStampNanos, value);
			this.filtered[3] = (float) this.energy.getValue();

			this.belowThreshold = this.filtered[3] < this.stepThreshold ? true
					: false;
			// The reset comes after the threshold test, so this crossing is judged on the energy
			// gathered since the previous rising crossing, and the next one starts from zero.
			if (this.stepDetected == true) {
				this.energy.reset();
			}

			// Valid step checks
			if (this.stepDetected == true && this.belowThreshold == false) {
				// Step timing uses System.nanoTime rather than the event timestamp. Steps 0.6 s
				// apart report 0.6, and any gap over 2 s is reported as NaN.
				long currentNanos = System.nanoTime();
				double stepDuration = (currentNanos - this.lastStepNanos)
						/ (double) nanosPerSecond;
				if (stepDuration > 2.0) {
					stepDuration = Double.NaN;
				}

				this.lastStepNanos = currentNanos;
				this.stepDuration = stepDuration;
				this.notifyStep(new StepEvent(1.0, this.stepDuration));
			}
		}
	}
}
