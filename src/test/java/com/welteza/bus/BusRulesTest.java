/*
 * Checks the rules around bus applications that the other bus tests take as given. Before logging
 * in, each test changes the server store directly: it adds an approved application, empties or
 * narrows the power list, or changes a status while a screen is open. It then checks what the
 * screens show and what the store holds. Changes made to the store's rows here are what the
 * screens load on their next request.
 */
package com.welteza.bus;

import static com.welteza.bus.BusApplyTest.pick;
import static com.welteza.bus.BusLinesTest.menu;
import static com.welteza.bus.BusLinesTest.openBus;
import static com.welteza.bus.BusLinesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.shuttlebus.ApplyForBusLineActivity;
import com.welteza.activity.shuttlebus.BusApprovalDetailActivity;
import com.welteza.activity.shuttlebus.BusApprovalListActivity;
import com.welteza.activity.shuttlebus.BusLineDetailActivity;
import com.welteza.activity.shuttlebus.BusLocation;
import com.welteza.activity.shuttlebus.BusMainActivity;
import com.welteza.app.AppRun;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** What the bus jobs rest on: the user's own application, the approval powers, the station an application needs. */
@RunWith(RobolectricTestRunner.class)
public class BusRulesTest extends AppRun {

	@Test
	public void theApprovedLineIsBadgedInTheListAndIsTheOneTracked() throws Exception {
		Map<String, Object> apply = new LinkedHashMap<String, Object>();
		apply.put("user_id", 1);
		apply.put("line_id", 2);
		apply.put("bus_station_id", 22);
		apply.put("status", 3);
		// The apply time is given here because the row is inserted directly and not through the
		// apply screen.
		apply.put("apply_time", 1797000000000L);
		AppServer.store().insert("busApplies", apply);

		MainActivity main = logIn(true);
		showTab(3);
		tap(main.findViewById(R.id.chase_bus));
		ActivityController<BusLocation> controller = Robolectric.buildActivity(BusLocation.class, shadowOf(main).getNextStartedActivity()).setup();
		BusLocation tracker = controller.get();
		// The tracker opens on the approved application's line instead of on the first line.
		await(() -> "2号班车".equals(text(tracker, R.id.title_bus)));
		// its timer runs until the screen is destroyed
		controller.pause().stop().destroy();

		tap(main.findViewById(R.id.bus));
		BusMainActivity bus = next(main, BusMainActivity.class);
		menu(bus, 1);
		ListView list = (ListView) bus.findViewById(R.id.xlistview);
		await(() -> rows(list) == 4);
		TextView mine = (TextView) row(list, 1).findViewById(R.id.apply_bus);
		assertEquals("我的班车", mine.getText().toString());
		assertEquals(View.VISIBLE, mine.getVisibility());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.apply_bus).getVisibility());
	}

	@Test
	public void approvalsNeedAPower() throws Exception {
		// An empty power list leaves user 1 with no bus approval power.
		AppServer.store().find("users", "id", 1).put("powers", new ArrayList<Object>());
		MainActivity main = logIn(true);
		showTab(3);
		tap(main.findViewById(R.id.license_plate));
		shadowOf(Looper.getMainLooper()).idle();
		// The refusal is shown as a toast, and no screen is started after it.
		assertEquals("对不起，您无此操作权限", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aReviewerSeesWhatWaitsForReviewAndAStepTakenElsewhereIsRefused() throws Exception {
		// With only busAudit, the pending list holds just the application waiting for review, so
		// one row instead of two.
		AppServer.store().find("users", "id", 1).put("powers", new ArrayList<Object>(Arrays.asList("busAudit")));
		MainActivity main = logIn(true);
		showTab(3);
		tap(main.findViewById(R.id.license_plate));
		BusApprovalListActivity approvals = next(main, BusApprovalListActivity.class);
		ListView pending = (ListView) approvals.findViewById(R.id.list_bus_pengding);
		await(() -> rows(pending) == 1);
		tap(row(pending, 0).findViewById(R.id.whole));
		BusApprovalDetailActivity review = next(approvals, BusApprovalDetailActivity.class);
		await(() -> "科技大厦".equals(text(review, R.id.bus_station)));
		// meanwhile another reviewer refused it: this review is turned down and the screen stays
		AppServer.store().find("busApplies", "id", 1).put("status", 2);
		tap(review.findViewById(R.id.agree));
		await(() -> "该申请已处理".equals(toast()));
		// A refused step keeps the screen open and leaves the stored status as it was.
		assertFalse(review.isFinishing());
		assertEquals(2, AppServer.store().find("busApplies", "id", 1).get("status"));
	}

	@Test
	public void anApplicationFromTheLineDetailNeedsAStation() throws Exception {
		BusMainActivity bus = openBus();
		menu(bus, 1);
		ListView list = (ListView) bus.findViewById(R.id.xlistview);
		await(() -> rows(list) == 4);
		tap(row(list, 2).findViewById(R.id.whole_store_list));
		BusLineDetailActivity detail = next(bus, BusLineDetailActivity.class);
		await(() -> "3".equals(text(detail, R.id.bus_id)));
		tap(detail.findViewById(R.id.bus_line_add));
		ApplyForBusLineActivity apply = next(detail, ApplyForBusLineActivity.class);
		assertEquals("3号车", text(apply, R.id.bus_number));
		tap(apply.findViewById(R.id.add));
		// Without a station the save is stopped by a toast, and nothing is stored for user 1.
		assertEquals("请选择站点", toast());
		assertTrue(AppServer.store().where("busApplies", "user_id", 1).isEmpty());

		tap(apply.findViewById(R.id.bus_station));
		await(() -> pick("体育中心"));
		tap(apply.findViewById(R.id.add));
		await(apply::isFinishing);
		// 32 is the station id the store holds for 体育中心.
		assertEquals(32, AppServer.store().where("busApplies", "user_id", 1).get(0).get("bus_station_id"));
	}
}
