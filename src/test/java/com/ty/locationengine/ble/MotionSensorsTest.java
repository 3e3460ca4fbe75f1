package com.ty.locationengine.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

/** Steps counted from accelerometer events, headings from magnetic field events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MotionSensorsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

    private Sensor sensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensorManager).addSensor(sensor);
        return sensor;
    }

    @Test
    public void walkingGivesAStepAPeriodAndStandingNone() {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);
        StepSensor stepSensor = new StepSensor(context);
        final int[] steps = {0};
        stepSensor.addListener(() -> steps[0]++);
        stepSensor.start();

        long t = 1_000_000_000L;
        for (int i = 0; i < 250; i++, t += 20_000_000L) { // 5 s still at 50 Hz
            send(accelerometer, t, 9.8f);
        }
        assertEquals(0, steps[0]);
        for (int i = 0; i < 250; i++, t += 20_000_000L) { // 5 s walking, 2 steps a second
            send(accelerometer, t, (float) (9.8 + 5 * Math.sin(2 * Math.PI * 2 * i / 50.0)));
        }
        assertEquals(9, steps[0]); // 10 periods; the first goes to filling the averaging windows
    }

    @Test
    public void headingIsReportedWhenItTurnsTenDegreesOrMore() {
        Sensor magnetic = sensor(Sensor.TYPE_MAGNETIC_FIELD);
        CompassSensor compass = new CompassSensor(context);
        List<Float> headings = new ArrayList<>();
        compass.addListener(headings::add);
        compass.start();

        float[][] fields = {{0, 30, 0}, {30, 0, 0}, {30, 1, 0}, {0, -30, 0}};
        for (float[] field : fields) {
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(magnetic).setTimestamp(1).setValues(field).build());
        }
        assertEquals(2, headings.size());
        assertEquals(-90f, headings.get(0), 1e-4);
        assertEquals(-180f, headings.get(1), 1e-4);
    }

    private void send(Sensor sensor, long timestamp, float z) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setTimestamp(timestamp).setValues(new float[] {0, 0, z}).build());
    }
}
