/*
 * Logs in with Bluetooth on and two beacons in range, then runs on the host the service the app
 * asked to start, and checks that a new attendance row was recorded for the logged-in user. The
 * attendance rows are read before login, so the test waits for the list to grow rather than for a
 * fixed count. The last row's sign-in address ties the check-in to the point that was ranged.
 */
package com.welteza.activity.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.welteza.app.AppRun;
import com.welteza.constants.Constants;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The main screen starts the beacon POI upload service, which checks in at the attendance point it ranges. */
@RunWith(RobolectricTestRunner.class)
public class NoSenseAttendanceTest extends AppRun {

	@Test
	public void loggingInWithBeaconsInRangeChecksIn() throws Exception {
		// Bluetooth and the beacons are set before logIn, so they are already in place for
		// whatever login starts.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		BRTBeaconManager.setBeaconsInRange(Arrays.asList(new BRTBeacon(10094, 205), new BRTBeacon(10094, 101)));
		// The user id is looked up once in the server store and reused for the queries before and
		// after login.
		Object user = AppServer.store().find("users", "loginname", ACCOUNT).get("id");
		List<Map<String, Object>> attendances = AppServer.store().where("attendances", "user_id", user);
		logIn(false);

		// the host runs the service the app started, as a device would
		Intent started;
		// Started services are taken in order, skipping any whose action is not the POI service
		// action; running out of started services fails with the message.
		do {
			started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
			assertNotNull("UploadPOIService not started", started);
		} while (!Constants.POI_SERVICE_ACTION.equals(started.getAction()));
		// The service class is resolved from the intent's component rather than named here, then
		// created and started with start id 1.
		Class<? extends Service> type = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
		Service service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
		// Waits until the user's attendance list is longer than the snapshot taken before login.
		Beacons.runUntil(() -> AppServer.store().where("attendances", "user_id", user).size() > attendances.size());
		List<Map<String, Object>> after = AppServer.store().where("attendances", "user_id", user);
		assertEquals("A座一楼大厅", after.get(after.size() - 1).get("sign_in_address"));
		// The service is expected to have stopped itself after the check-in.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
