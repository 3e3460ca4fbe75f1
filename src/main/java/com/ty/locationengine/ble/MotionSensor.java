/*
 * Base for step detectors: it fetches the system SensorManager from the context, keeps a list of
 * step listeners, and leaves start, stop and event handling to subclasses, which call notifyStep
 * when they accept a step.
 */
package com.ty.locationengine.ble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for motion sensors
 */
abstract class MotionSensor implements SensorEventListener {
	protected SensorManager sensorManager;
	private Context context;

	private List<StepListener> listeners = new ArrayList<>();

	/**
	 * Set up the sensor manager
	 */
	public MotionSensor(Context context) {
		this.context = context;
		sensorManager = (SensorManager) this.context
				.getSystemService(Context.SENSOR_SERVICE);
	}

	public abstract void start();

	public abstract void stop();

	/**
	 * Null and already registered listeners are ignored, so each listener hears a step at most
	 * once.
	 */
	public final void addListener(StepListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent arg0) {
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	/**
	 * The event itself is not passed on; listeners only learn through onStep that a step happened.
	 */
	protected final void notifyStep(StepEvent stepEvent) {
		for (StepListener listener : listeners) {
			listener.onStep();
		}
	}

	interface StepListener {
		public void onStep();
	}
}
