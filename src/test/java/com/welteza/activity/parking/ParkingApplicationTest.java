package com.welteza.activity.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.guest.VisitorRun;
import com.welteza.bean.PAHInfo;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

/** Apply for a parking space with photos, my applications, a detail, modify, cancel. */
@RunWith(RobolectricTestRunner.class)
public class ParkingApplicationTest extends VisitorRun {

	private static PAHInfo firstRow(ApplyForParkingSpaceActivity history) {
		return (PAHInfo) ((ListView) history.findViewById(R.id.listView_parking)).getAdapter().getItem(0);
	}

	/** The detail of the user's one application, opened from my applications. */
	private static ParkingSpaceDetailActivity onlyApplication() throws Exception {
		ParkingApplicationActivity apply = openTile(3, R.id.line_parking_application, ParkingApplicationActivity.class);
		tap(apply.findViewById(R.id.application_history));
		ApplyForParkingSpaceActivity history = next(apply, ApplyForParkingSpaceActivity.class);
		ListView rows = (ListView) history.findViewById(R.id.listView_parking);
		await(() -> rows.getAdapter().getCount() == 1);
		tap(row(rows, 0).findViewById(R.id.whole));
		return next(history, ParkingSpaceDetailActivity.class);
	}

	@Test
	public void appliesWithPhotosThenModifiesAndCancels() throws Exception {
		ParkingApplicationActivity apply = openTile(3, R.id.line_parking_application, ParkingApplicationActivity.class);
		tap(apply.findViewById(R.id.confirm_to_submit));
		assertEquals("请您正确填写车牌号！", toast());
		((EditText) apply.findViewById(R.id.car_number)).setText("A12345");
		((EditText) apply.findViewById(R.id.driving_license_number)).setText("778899");
		((EditText) apply.findViewById(R.id.car_type)).setText("比亚迪");
		tap(apply.findViewById(R.id.car_color));
		pick(1);
		assertEquals("黑色", ((TextView) apply.findViewById(R.id.car_color)).getText().toString());
		tap(apply.findViewById(R.id.confirm_to_submit));
		assertEquals("请您上传行驶证照片！", toast());
		tap(apply.findViewById(R.id.drive_photo));
		pick(0);
		choosePhoto(apply);
		await(() -> field(apply, "drivePaths") != null);
		tap(apply.findViewById(R.id.car_photo));
		pick(0);
		choosePhoto(apply);
		await(() -> field(apply, "carPaths") != null);
		tap(apply.findViewById(R.id.confirm_to_submit));
		await(() -> apply.isFinishing());
		Map<String, Object> car = AppServer.store().find("cars", "car_number", "鄂A12345");
		assertEquals("黑色", car.get("car_colour"));
		assertEquals(field(apply, "drivePaths"), car.get("driving_license_url"));
		assertEquals(field(apply, "carPaths"), car.get("car_picture_url"));
		assertEquals(2, AppServer.store().table("files").size());

		ApplyForParkingSpaceActivity history = next(apply, ApplyForParkingSpaceActivity.class);
		ListView rows = (ListView) history.findViewById(R.id.listView_parking);
		await(() -> rows.getAdapter().getCount() == 1);
		tap(row(rows, 0).findViewById(R.id.whole));
		assertEquals("待审核", firstRow(history).getStatuString());
		ParkingSpaceDetailActivity detail = next(history, ParkingSpaceDetailActivity.class);
		await(() -> "鄂A12345".equals(((TextView) detail.findViewById(R.id.detail_car_number)).getText().toString()));
		tap(detail.findViewById(R.id.modify));
		ShadowActivity.IntentForResult edit = shadowOf(detail).peekNextStartedActivityForResult();
		ParkingApplicationActivity editor = next(detail, ParkingApplicationActivity.class);
		assertEquals("A12345", ((EditText) editor.findViewById(R.id.car_number)).getText().toString());
		((EditText) editor.findViewById(R.id.car_type)).setText("比亚迪汉");
		tap(editor.findViewById(R.id.confirm_to_submit));
		await(() -> editor.isFinishing());
		shadowOf(detail).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertTrue(detail.isFinishing());
		assertEquals("比亚迪汉", car.get("car_brand"));
		assertEquals(1, AppServer.store().where("cars", "user_id", 1).size());

		tap(row(rows, 0).findViewById(R.id.whole));
		ParkingSpaceDetailActivity again = next(history, ParkingSpaceDetailActivity.class);
		await(() -> "比亚迪汉".equals(((TextView) again.findViewById(R.id.detail_car_type)).getText().toString()));
		tap(again.findViewById(R.id.cancel));
		await(() -> again.isFinishing());
		assertEquals(5, car.get("status"));
	}

	@Test
	public void aModifiedApplicationKeepsItsProvince() throws Exception {
		Map<String, Object> car = AppServer.store().find("cars", "id", 1);
		car.put("user_id", 1);
		car.put("car_number", "京A66666");
		car.put("driving_license_url", "drive.jpg");
		car.put("car_picture_url", "car.jpg");
		ParkingSpaceDetailActivity detail = onlyApplication();
		await(() -> "京A66666".equals(((TextView) detail.findViewById(R.id.detail_car_number)).getText().toString()));
		tap(detail.findViewById(R.id.modify));
		ParkingApplicationActivity editor = next(detail, ParkingApplicationActivity.class);
		tap(editor.findViewById(R.id.confirm_to_submit));
		await(() -> editor.isFinishing());
		assertEquals("京A66666", car.get("car_number"));
	}

	@Test
	public void modifyBeforeTheDetailHasLoadedOpensANewApplication() throws Exception {
		AppServer.store().find("cars", "id", 1).put("user_id", 1);
		ParkingSpaceDetailActivity detail = onlyApplication();
		tap(detail.findViewById(R.id.modify));
		ParkingApplicationActivity editor = next(detail, ParkingApplicationActivity.class);
		assertEquals("", field(editor, "detailId"));
		assertEquals("", ((EditText) editor.findViewById(R.id.car_number)).getText().toString());
	}
}
