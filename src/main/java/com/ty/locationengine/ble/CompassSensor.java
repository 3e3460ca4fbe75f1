package com.ty.locationengine.ble;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * Compass sensor is used to trigger a callback when the given sensor
 * calculates the heading of the device
 */
final class CompassSensor extends HeadingSensor {
	private Sensor magneticSensor;
	
	/**
	 * Look up the magnetic field sensor
	 */
	public CompassSensor(Context context) {
		super(context);
		// Setup compass sensor
		this.magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	/**
	 * Start the compass sensor
	 */
	@Override
	public final void start() {
		if (magneticSensor != null) {
			sensorManager.registerListener(this, magneticSensor,
					SensorManager.SENSOR_DELAY_FASTEST);
		}
	}

	/**
	 * Stop the compass sensor
	 */
	@Override
	public final void stop() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public final void onSensorChanged(SensorEvent e) {
		if (e.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			// Uses only x and y of the field, so the heading is meaningful only when the device
			// lies roughly flat.
			double x = e.values[0];
			double y = e.values[1];
			Vector2D bearing = new Vector2D(x, y);
			// Negated so the angle grows in the opposite sense from Vector2D's; range is -180 to
			// 180.
			dispatchHeading((float) (-1 * bearing.getAngle()));
		}
	}

	@Override
	public final void onAccuracyChanged(Sensor arg0, int arg1) {
	}
}
