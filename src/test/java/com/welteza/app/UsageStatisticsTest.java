/*
 * Checks that taps on the first main tile are counted on the device and sent to the server only on
 * the fiftieth tap, after which the count kept on the device starts again at zero.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The taps on the tiles are counted and sent after fifty. */
@RunWith(RobolectricTestRunner.class)
public class UsageStatisticsTest extends AppRun {

	@Test
	public void fiftyTapsSendTheCounts() throws Exception {
		MainActivity main = logIn(false);
		Map<String, Object> bus = null;
		for (Map<String, Object> row : AppServer.store().where("appAccessCounts", "user_id", 1)) {
			// Keeps user 1's server row for app code 10; the test reads this same map later to see
			// the count change.
			if (((Number) row.get("appCode")).intValue() == 10) {
				bus = row;
			}
		}
		// the first tile is the most used one, the bus (30 taps so far)
		for (int i = 0; i < 49; i++) {
			tap(main.findViewById(R.id.property_warranty));
		}
		// After 49 taps the pause gives any early send time to arrive, so the unchanged 30 shows
		// that nothing was sent.
		Thread.sleep(1500);
		assertEquals(30, ((Number) bus.get("counts")).intValue());
		tap(main.findViewById(R.id.property_warranty));
		final Map<String, Object> counted = bus;
		// The 30 seeded taps plus the 50 taps give 80 once the send from the fiftieth tap has been
		// handled.
		await(() -> ((Number) counted.get("counts")).intValue() == 80);
		// sent: the record starts again
		await(() -> main.getSharedPreferences("preference", 0).getInt("TOUCHNUM1", -1) == 0);
	}
}
