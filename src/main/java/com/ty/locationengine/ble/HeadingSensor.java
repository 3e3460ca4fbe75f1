package com.ty.locationengine.ble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for sensors reporting the facing direction of the device
 */
abstract class HeadingSensor implements SensorEventListener {
	protected SensorManager sensorManager;

	private List<HeadingListener> listeners = new ArrayList<>();
	private float headingThreshold = 10;
	private float lastHeading = 0;
	
	/**
	 * Set up the sensor manager
	 */
	public HeadingSensor(Context context) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public abstract void start();

	public abstract void stop();
	
	public final void addListener(HeadingListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {
	}

	@Override
	public void onSensorChanged(SensorEvent arg0) {
	}
	
	// Notifies listeners only when the heading changed by at least the threshold
	protected final void dispatchHeading(float heading) {
		// A change from 355 to 5 degrees counts as 350, so crossing the wrap always notifies.
		if (Math.abs(heading - lastHeading) >= headingThreshold) {
			for (HeadingListener listener : listeners) {
				listener.onHeading(heading);
			}
			// Only updated when listeners are notified, so small drifts accumulate against the
			// last dispatched heading.
			lastHeading = heading;
		}
	}
	
	interface HeadingListener {
		public void onHeading(float heading);
	}
}
