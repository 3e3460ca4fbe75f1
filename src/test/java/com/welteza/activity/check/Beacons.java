package com.welteza.activity.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Looper;
import android.widget.TextView;

import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.welteza.R;
import com.welteza.widget.MyDialog;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

/** Shake sign-in under test: the beacons in range, a shake, the clock run until the screen answers. */
public final class Beacons {

	private Beacons() {
	}

	/** Shakes the phone near a beacon with this minor. */
	public static void shakeNear(SensorEventListener screen, int minor) {
		// the result dialog is one instance for the process: one an earlier test left showing would take this one's message
		ReflectionHelpers.setStaticField(MyDialog.class, "singleInstance", null);
		BRTBeaconManager.setBeaconsInRange(Arrays.asList(new BRTBeacon(10094, minor)));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		screen.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] { 25f, 0f, 9.8f }).build());
	}

	/** Lets the main looper's clock run (ranging reports once a second) until the condition holds. */
	public static void runUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			Thread.sleep(50);
		}
	}

	/** The message of the sign-in result dialog on screen, or null. */
	public static String resultShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		TextView message = dialog == null || !dialog.isShowing() ? null : (TextView) dialog.findViewById(R.id.message);
		return message == null ? null : message.getText().toString();
	}
}
