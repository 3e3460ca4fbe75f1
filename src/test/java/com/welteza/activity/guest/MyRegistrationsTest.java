/*
 * Walks the visitor's own registrations tile: the refused and approved tabs, a refused
 * registration's detail and cancellation, and a modification that sends a registration back to
 * review. On the modify path the edit screen's result is handed back to the detail by hand. The
 * edit screen's broadcast then reloads the tabs, so the refused tab shrinks and the refreshed
 * pending tab shows the registration awaiting review. A second test taps modify before the detail
 * has loaded and expects a blank new registration rather than an edit.
 */
package com.welteza.activity.guest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.welteza.R;
import com.welteza.bean.GuestListInfo;
import com.welteza.fragment.GuestRegApprovalsedFragment;
import com.welteza.fragment.GuestRegApprovalsedFragmentTwo;
import com.welteza.fragment.GuestRegApprovalsingFragment;
import com.welteza.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

/** My registrations by tab, a detail, cancel, modify. */
@RunWith(RobolectricTestRunner.class)
public class MyRegistrationsTest extends VisitorRun {

	@SuppressWarnings("unchecked")
	private static List<GuestListInfo> rows(Object tab) throws Exception {
		// Reads the tab's private mList through reflection.
		return (List<GuestListInfo>) field(tab, "mList");
	}

	@Test
	public void tabsDetailCancelAndModify() throws Exception {
		GuestListActivity list = openTile(2, R.id.visitors, GuestListActivity.class);
		tap(list.findViewById(R.id.rl_approvased));
		GuestRegApprovalsedFragment refused = tab(list, GuestRegApprovalsedFragment.class);
		// The refused tab holds two rows, the approval refusal first and the review refusal
		// second; the approved tab holds one.
		await(() -> rows(refused).size() == 2);
		assertEquals("批准驳回", rows(refused).get(0).getStatus());
		assertEquals("审核驳回", rows(refused).get(1).getStatus());
		tap(list.findViewById(R.id.rl_approvased_two));
		GuestRegApprovalsedFragmentTwo approved = tab(list, GuestRegApprovalsedFragmentTwo.class);
		await(() -> rows(approved).size() == 1);
		assertEquals("已批准", rows(approved).get(0).getStatus());

		tap(list.findViewById(R.id.rl_approvased));
		// Row 1 is the review refusal; cancelling it sets visitor 3 to status 5, and after the
		// reload the tab row shows the cancelled status.
		tapRow(refused, 1);
		GuestDetailActivity detail = next(list, GuestDetailActivity.class);
		await(() -> "审核驳回".equals(text(detail, R.id.state)));
		assertEquals("孙八", text(detail, R.id.name));
		assertEquals("时间冲突", text(detail, R.id.first_advice));
		tap(detail.findViewById(R.id.cancel));
		await(() -> detail.isFinishing());
		assertEquals(5, AppServer.store().find("visitors", "id", 3).get("status"));
		await(() -> "作废".equals(rows(refused).get(1).getStatus()));

		// Row 0, refused at approval, is modified; its two car numbers fill two rows of the
		// editor's car list.
		tapRow(refused, 0);
		GuestDetailActivity second = next(list, GuestDetailActivity.class);
		await(() -> "批准驳回".equals(text(second, R.id.state)));
		tap(second.findViewById(R.id.modify));
		// Peeked, so the edit result can be replayed to this request once the editor closes.
		ShadowActivity.IntentForResult edit = shadowOf(second).peekNextStartedActivityForResult();
		GuestRegisterActivity editor = next(second, GuestRegisterActivity.class);
		assertEquals(2, ((LinearLayout) editor.findViewById(R.id.car_empty)).getChildCount());
		((EditText) editor.findViewById(R.id.phone)).setText("13900000055");
		tap(editor.findViewById(R.id.add1));
		await(() -> editor.isFinishing());
		// The editor's result is passed to the detail by hand with receiveResult.
		shadowOf(second).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		// Visitor 5 is back at status 0 with the new phone, and its car numbers are saved joined
		// by a comma.
		Map<String, Object> visit = AppServer.store().find("visitors", "id", 5);
		assertEquals(0, visit.get("status"));
		assertEquals("13900000055", visit.get("phone"));
		assertEquals("鄂A10001,鄂A10002", visit.get("carNumbers"));
		// the edit screen's broadcast reloads the processed tabs: the registration went back to review
		await(() -> rows(refused).size() == 1);
		GuestRegApprovalsingFragment pending = tab(list, GuestRegApprovalsingFragment.class);
		pending.onRefresh(0);
		await(() -> rows(pending).size() == 1 && "待审核".equals(rows(pending).get(0).getStatus()));
	}

	@Test
	public void modifyBeforeTheDetailHasLoadedOpensANewRegistration() throws Exception {
		GuestListActivity list = openTile(2, R.id.visitors, GuestListActivity.class);
		tap(list.findViewById(R.id.rl_approvased));
		GuestRegApprovalsedFragment refused = tab(list, GuestRegApprovalsedFragment.class);
		await(() -> rows(refused).size() == 2);
		tapRow(refused, 0);
		GuestDetailActivity detail = next(list, GuestDetailActivity.class);
		// Modify is tapped without waiting for the detail's state, so the editor has no loaded
		// registration: its button does not read the modify label and the name field is empty.
		tap(detail.findViewById(R.id.modify));
		GuestRegisterActivity editor = next(detail, GuestRegisterActivity.class);
		assertNotEquals("修 改", ((Button) editor.findViewById(R.id.add1)).getText().toString());
		assertEquals("", text(editor, R.id.name));
	}
}
