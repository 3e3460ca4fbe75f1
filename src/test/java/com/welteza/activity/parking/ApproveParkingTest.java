package com.welteza.activity.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.guest.VisitorRun;
import com.welteza.activity.main.MainActivity;
import com.welteza.bean.PAHInfo;
import com.welteza.fragment.ParkingApprovalListFragment;
import com.welteza.fragment.ParkingPendingListFragment;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Approving parking applications, review then approval. */
@RunWith(RobolectricTestRunner.class)
public class ApproveParkingTest extends VisitorRun {

	@SuppressWarnings("unchecked")
	private static List<PAHInfo> rows(Object tab) throws Exception {
		return (List<PAHInfo>) field(tab, "list");
	}

	private static int status(int id) {
		return (Integer) AppServer.store().find("cars", "id", id).get("status");
	}

	/** Opens the car's pending row, decides with the advice and waits for the screen to close. */
	private static void decide(ParkingApprovalListActivity list, ParkingPendingListFragment pending, String car, int status,
			int input, String advice, int button) throws Exception {
		pending.onRefresh(0);
		await(() -> rows(pending).stream().anyMatch(r -> car.equals(r.getCarNumber()) && r.getStatus() == status));
		for (int i = 0; i < rows(pending).size(); i++) {
			if (car.equals(rows(pending).get(i).getCarNumber())) {
				tapRow(pending, i);
			}
		}
		ParkingApprovalDetailActivity detail = next(list, ParkingApprovalDetailActivity.class);
		await(() -> car.equals(((TextView) detail.findViewById(R.id.detail_car_number)).getText().toString()));
		assertEquals("李四", ((TextView) detail.findViewById(R.id.user_name)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.operate_linearlayout).getVisibility());
		((EditText) detail.findViewById(input)).setText(advice);
		tap(detail.findViewById(button));
		await(() -> detail.isFinishing());
	}

	@Test
	public void reviewsThenApprovesAndRefuses() throws Exception {
		ParkingApprovalListActivity list = openTile(3, R.id.courier, ParkingApprovalListActivity.class);
		ParkingPendingListFragment pending = tab(list, ParkingPendingListFragment.class);
		await(() -> rows(pending).size() == 3);

		decide(list, pending, "鄂A66666", 0, R.id.first_input_advice, "资料齐全", R.id.agree);
		assertEquals(1, status(1));
		decide(list, pending, "鄂A66666", 1, R.id.second_input_advice, "分配B2车位", R.id.agree);
		assertEquals(3, status(1));
		assertEquals("资料齐全", AppServer.store().find("cars", "id", 1).get("first_suggestiong"));
		assertEquals("分配B2车位", AppServer.store().find("cars", "id", 1).get("second_suggestiong"));
		decide(list, pending, "鄂B88888", 0, R.id.first_input_advice, "行驶证不清晰", R.id.disagree);
		assertEquals(2, status(2));
		decide(list, pending, "鄂C12121", 1, R.id.second_input_advice, "车位已满", R.id.disagree);
		assertEquals(4, status(3));

		pending.onRefresh(0);
		await(() -> rows(pending).isEmpty());
		ParkingApprovalListFragment done = tab(list, ParkingApprovalListFragment.class);
		done.onRefresh(0);
		await(() -> rows(done).size() == 3);
	}

	@Test
	public void withoutThePowersTheTileIsRefused() throws Exception {
		AppServer.store().find("users", "loginname", ACCOUNT).put("powers", Arrays.asList("visitingAudit"));
		MainActivity main = logIn(false);
		showTab(3);
		tap(main.findViewById(R.id.courier));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("对不起，您无此操作权限",
				((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView()).getText().toString());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void withTheApprovalPowerOnlyTheReviewInputsStayHidden() throws Exception {
		AppServer.store().find("users", "loginname", ACCOUNT).put("powers", Arrays.asList("Vehicleapplicationapproval"));
		ParkingApprovalListActivity list = openTile(3, R.id.courier, ParkingApprovalListActivity.class);
		ParkingPendingListFragment pending = tab(list, ParkingPendingListFragment.class);
		await(() -> rows(pending).size() == 1);
		assertEquals("鄂C12121", rows(pending).get(0).getCarNumber());
		tapRow(pending, 0);
		ParkingApprovalDetailActivity detail = next(list, ParkingApprovalDetailActivity.class);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.second_input_advice_linerlayout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.first_input_advice_linerlayout).getVisibility());
	}
}
