package com.welteza.activity.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.welteza.app.AppRun;
import com.welteza.base.UploadPOIService;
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

/** J42: the beacon POI upload service, started by its action, checks in at the attendance point it ranges. */
@RunWith(RobolectricTestRunner.class)
public class NoSenseAttendanceTest extends AppRun {

	@Test
	public void startedByItsActionItSendsTheRangedMinorsAndChecksIn() throws Exception {
		logIn(false);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		BRTBeaconManager.setBeaconsInRange(Arrays.asList(new BRTBeacon(10094, 205), new BRTBeacon(10094, 101)));
		Intent start = new Intent(Constants.POI_SERVICE_ACTION).setPackage(app.getPackageName());
		assertEquals(Constants.POI_SERVICE, app.getPackageManager().resolveService(start, 0).serviceInfo.name);

		UploadPOIService service = Robolectric.buildService(UploadPOIService.class, start).create().startCommand(0, 1).get();
		Object user = AppServer.store().find("users", "loginname", ACCOUNT).get("id");
		List<Map<String, Object>> attendances = AppServer.store().where("attendances", "user_id", user);
		Beacons.runUntil(() -> AppServer.store().where("attendances", "user_id", user).size() > attendances.size());
		List<Map<String, Object>> after = AppServer.store().where("attendances", "user_id", user);
		assertEquals("A座一楼大厅", after.get(after.size() - 1).get("sign_in_address"));
		assertTrue(shadowOf(service).isStoppedBySelf());
	}
}
