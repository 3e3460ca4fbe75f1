/*
 * Opens the approvals list from the Life tab, passes the newest pending application at review and
 * refuses the older one at approval. It then checks both applications in the handled list. The
 * pending list is read again after the first detail screen closes, so the second row must still be
 * the application waiting for approval. Each decision is checked in the server store under the
 * field names the store uses.
 */
package com.welteza.bus;

import static com.welteza.bus.BusLinesTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.activity.main.MainActivity;
import com.welteza.activity.shuttlebus.BusApprovalDetailActivity;
import com.welteza.activity.shuttlebus.BusApprovalListActivity;
import com.welteza.app.AppRun;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Bus applications waiting for the reviewer and approver: review one through, refuse one at approval (a reason is needed). */
@RunWith(RobolectricTestRunner.class)
public class BusApprovalTest extends AppRun {

	@Test
	public void reviewOneAndRefuseOneAtApproval() throws Exception {
		MainActivity main = logIn(true);
		showTab(3);
		tap(main.findViewById(R.id.license_plate));
		BusApprovalListActivity approvals = next(main, BusApprovalListActivity.class);
		ListView pending = (ListView) approvals.findViewById(R.id.list_bus_pengding);
		// Two rows are pending: one application waits for review and the other waits for approval.
		await(() -> rows(pending) == 2);

		// the newest waits for review
		tap(row(pending, 0).findViewById(R.id.whole));
		BusApprovalDetailActivity review = next(approvals, BusApprovalDetailActivity.class);
		assertEquals("待审核", text(review, R.id.state));
		await(() -> "科技大厦".equals(text(review, R.id.bus_station)));
		((EditText) review.findViewById(R.id.first_input_advice)).setText("同意乘车");
		tap(review.findViewById(R.id.agree));
		await(review::isFinishing);
		Map<String, Object> first = AppServer.store().find("busApplies", "id", 1);
		// Agreeing at review gives status 1; refusing at approval, below, gives status 4.
		assertEquals(1, first.get("status"));
		assertEquals("同意乘车", first.get("frist_audit_suggestion"));

		// the reviewed one waits for approval: refusing needs a reason
		tap(row(pending, 1).findViewById(R.id.whole));
		BusApprovalDetailActivity approval = next(approvals, BusApprovalDetailActivity.class);
		assertEquals("待批准", text(approval, R.id.state));
		await(() -> "同意".equals(text(approval, R.id.first_advice)));
		assertTrue(approval.findViewById(R.id.second_input_advice).isShown());
		tap(approval.findViewById(R.id.disagree));
		// A refusal with no advice is stopped by this toast and the screen stays open, so only the
		// second tap saves.
		assertEquals("请输入批准意见", toast());
		((EditText) approval.findViewById(R.id.second_input_advice)).setText("座位已满");
		tap(approval.findViewById(R.id.disagree));
		await(approval::isFinishing);
		Map<String, Object> second = AppServer.store().find("busApplies", "id", 2);
		// The refusal keeps the first advice from review and adds the second, under their separate
		// keys.
		assertEquals(4, second.get("status"));
		assertEquals("座位已满", second.get("second_audit_suggestion"));
		assertEquals("同意", second.get("frist_audit_suggestion"));

		// both are now among the handled ones
		tap(approvals.findViewById(R.id.lv_bus_approval));
		// Switching to the handled tab posts work to the main looper; idling runs that work before
		// the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView handled = (ListView) approvals.findViewById(R.id.list_bus_approval);
		// Three handled rows: one more than the two handled here, and the asserts depend on their
		// order.
		await(() -> rows(handled) == 3);
		// The reviewed application now waits for approval, so it is listed as 待批准, and the refused
		// one is listed as 批准驳回.
		assertEquals("待批准", ((TextView) row(handled, 0).findViewById(R.id.apply_bus)).getText().toString());
		assertEquals("批准驳回", ((TextView) row(handled, 1).findViewById(R.id.apply_bus)).getText().toString());
	}
}
