/*
 * Opens the environment screen from the life tab and checks the first location's readings. It then
 * chooses the second location in the dialog list and checks the new title and readings. lifeTab is
 * package-visible, so other tests in the package can start from the life tab too.
 */
package com.welteza.app;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.life.EnvironmentActivity;
import com.welteza.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The environment readings of a chosen location. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentTest extends AppRun {

	/** Logs in and opens the life tab. */
	static MainActivity lifeTab() throws Exception {
		MainActivity main = logIn(false);
		showTab(3);
		// The life tab's views are built after it shows, so the test waits for the enviroment tile
		// before tapping it.
		await(() -> main.findViewById(R.id.enviroment) != null);
		return main;
	}

	@Test
	public void readingsOfTheFirstThenOfAChosenLocation() throws Exception {
		MainActivity main = lifeTab();
		tap(main.findViewById(R.id.enviroment));
		EnvironmentActivity environment = next(main, EnvironmentActivity.class);
		TextView temperature = (TextView) environment.findViewById(R.id.environment_temperature);
		// the first location's device, its latest reading
		await(() -> "23℃".equals(temperature.getText().toString()));
		// Read only after the temperature arrived, so the title and other readings come from the
		// same reply.
		assertEquals("A座一楼大厅", ((TextView) environment.findViewById(R.id.title_bus)).getText().toString());
		assertEquals("46%", ((TextView) environment.findViewById(R.id.environment_humidity)).getText().toString());
		assertEquals("430ppm", ((TextView) environment.findViewById(R.id.carbon_monoxide)).getText().toString());

		tap(environment.findViewById(R.id.select_type));
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView places = (ListView) dialog.findViewById(R.id.dialog_list);
		// Position 1 is the second location in the dialog's list.
		tap(places, 1);
		// The new temperature marks the second location's readings as arrived, so the title and PM
		// value are read after it.
		await(() -> "19℃".equals(temperature.getText().toString()));
		assertEquals("B座体育馆", ((TextView) environment.findViewById(R.id.title_bus)).getText().toString());
		assertEquals("12μg/m³", ((TextView) environment.findViewById(R.id.environment_pm)).getText().toString());
	}
}
